package com.taldalio.pelvivio.bean

import androidx.databinding.ObservableField

/**
 * The user's parking and charging preferences; the choices are listed in app.ui.FilterConfig.
 */
data class UserFilter(
    var carportType: Int = 0,
    var chargePileType: Int = 0,
    var chargeType: Int = 0,
    var distance: Int = 2,
    var managementType: Int = 0,
    var maxRatedPower: Int = 300,
    var minRatedPower: Int = 0,
    var parkFeeType: Int = 0,
    var voltage: Int = 0
) {
    /**
     * The rated power range as text ("0-300kW") for the filter screens. It has no backing field,
     * so Gson, copy and equals leave it out; a rebind reads the current range again.
     */
    val powerText: ObservableField<String>
        get() = ObservableField("$minRatedPower-${maxRatedPower}kW")
}

/**
 * The filter as request parameters, one per field.
 */
fun UserFilter.createParameterMap(): MutableMap<String, Any?> = mutableMapOf(
    "carportType" to carportType,
    "chargePileType" to chargePileType,
    "chargeType" to chargeType,
    "distance" to distance,
    "managementType" to managementType,
    "maxRatedPower" to maxRatedPower,
    "minRatedPower" to minRatedPower,
    "parkFeeType" to parkFeeType,
    "voltage" to voltage
)
