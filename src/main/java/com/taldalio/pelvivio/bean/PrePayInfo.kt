/*
 * Holds the prepay parameters as strings; the backticks let a property be named package, which is
 * a Kotlin keyword.
 */
package com.taldalio.pelvivio.bean

data class PrePayInfo(
    val appid: String,
    val noncestr: String,
    val `package`: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: String,
    val trade_type: String
)
