/*
 * Holds recognised text fields; vin and model are the only mutable constructor properties.
 */
package com.taldalio.pelvivio.bean

data class OcrInfo(
    val number: String?,
    val address: String?,
    val engine_no: String?,
    val issue_date: String?,
    val use_character: String?,
    val name: String?,
    val vehicle_type: String?,
    var vin: String?,
    var model: String?,
    val register_date: String?,
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var licenseFront: String? = ""
}
