/*
 * Pairs an id with a type string, and neither may be null.
 */
package com.taldalio.pelvivio.bean

data class ReceivePushData(
    val id: String,
    val type: String
)
