/*
 * Plate record where isCertified is required and plateNumber and status may be null.
 */
package com.taldalio.pelvivio.bean

data class PlateNum(
    val plateNumber: String?,
    val isCertified: Int,
    val status: Int?,
)
