/*
 * Holds a rate entry whose fields are mostly nullable, and derives a display price from its two
 * charges.
 */
package com.taldalio.pelvivio.bean

import app.ui.view.formatFloat

data class ResParkRateDto(
    val parkDescription: String?,
    val start: String?,
    val end: String?,
    val type: Int,
    val energyCharge: Int?,
    val serviceCharge: Int?,
    val tag: String?,
    val schemeId: Int?
) {
    /**
     * A null charge counts as zero, so energyCharge 150 plus serviceCharge 25 passes 1.75 and 2 to
     * formatFloat.
     */
    fun priceText(): String {
        return formatFloat(((energyCharge ?: 0) + (serviceCharge ?: 0)) / 100.0f, 2)
    }
}
