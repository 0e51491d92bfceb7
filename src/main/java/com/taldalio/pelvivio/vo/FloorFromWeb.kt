/*
 * Holds one floor's id, display name and number, all as strings.
 */
package com.taldalio.pelvivio.vo

data class FloorFromWeb(val floorId: String, val floorName: String, val floorNumber: String)
