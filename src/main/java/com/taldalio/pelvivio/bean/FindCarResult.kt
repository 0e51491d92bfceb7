/*
 * Holds one car-location lookup result; every field is nullable, so callers must handle missing
 * values.
 */
package com.taldalio.pelvivio.bean

data class FindCarResult(
    val poiId: String?,
    val parkName: String?,
    val carportNumber: String?,
    val partitionName: String?,
    val entryTime: String?,
    val longitude: String?,
    val latitude: String?,
    val buildID: String?,
    val token: String?,
    val inRange: Boolean?,
)
