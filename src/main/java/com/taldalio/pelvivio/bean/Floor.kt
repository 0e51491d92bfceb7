/*
 * Pairs a floor's display name with its id; both are non-null.
 */
package com.taldalio.pelvivio.bean

data class Floor(
    val floorName: String,
    val floorId: String
)
