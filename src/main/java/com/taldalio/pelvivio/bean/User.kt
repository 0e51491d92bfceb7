/*
 * Holds a user profile whose amount is stored as an Int and divided by 100 when read.
 */
package com.taldalio.pelvivio.bean

import app.ui.view.formatFloat

data class User(
    val nickName: String,
    val id: Long,
    val avatar: String,
    val amount: Int,
    val unpaidCount: Int,
    val phone: String,
    val parkingBillNum: Int,
    val chargingBillNum: Int,
    val isBindWeChat: Int
){
    /**
     * An amount of 1234 passes 12.34 and 2 to formatFloat.
     */
    fun realAmount(): String = formatFloat(amount/100.0f,2)
    /**
     * The float literal makes the division non-integer, so 1234 gives 12.34 rather than 12.
     */
    fun realAmountNumber(): Float = amount/100.0f
}
