/*
 * Holds two required description strings, one for parking and one for charging.
 */
package com.taldalio.pelvivio.bean

data class Scheme(
    val parkDescription: String,
    val chargingDescription: String
)
