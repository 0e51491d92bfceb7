/*
 * Holds a building location point with string coordinates; latLngValid is true only when both lat
 * and lng parse as doubles.
 */
package com.taldalio.pelvivio.bean

import kotlin.text.toDoubleOrNull

data class BuildingPort(
    val poiId: String?,
    val buildingId: String?,// 楼栋id
    val name: String?,
    val lat: String?,
    val lng: String?,
    val floor: Int,
    val floorName: String,
    val x: String?,
    val y: String?
) {

    val latLngValid
        get() = this.lat?.toDoubleOrNull() != null && this.lng?.toDoubleOrNull() != null
}
