/*
 * Describes one recommended navigation target with slot, floor and coordinate details; only id is
 * non-null.
 */
package com.taldalio.pelvivio.bean

data class NaviRecommend(
    val id: String,
    val carportNumber: String?,
    val type: Int?,
    val poiId: String?,
    val floorId: String?,
    val x: String?,
    val y: String?,
    val partitionName: String?,
    val chargePortNumber: String?,
    val latitude: String?,
    val longitude: String?,
    val floor: String?,
) {
    /**
     * Prints only a subset: type, floorId, x, y, partitionName and chargePortNumber are left out.
     */
    override fun toString(): String {
        return "NaviRecommend(id='$id', carportNumber=$carportNumber, poiId=$poiId, latitude=$latitude, longitude=$longitude, floor=$floor)"
    }
}
