/*
 * Models one wallet record as returned by the backend, with display helpers for its amount and its
 * kind.
 */
package com.taldalio.pelvivio.bean

/**
 * One wallet record: a top-up (type order_pay_way_wallet) or a payment of a bill of that type.
 */
data class WalletItem(
    val id: Long?,
    val type: String?,
    val fee: Int?,
    val payTime: String?
) {
    /**
     * Fee is stored in hundredths, so 1250 becomes 12.5. A null fee stays null.
     */
    val realFee
        get() = fee?.let { it / 100f }

    /**
     * Maps each type code to its Chinese label; a null or unknown type gives an empty string.
     */
    val typeText
        get() = when (type) {
            "order_pay_way_wallet" -> "余额充值"
            "order_pay_way_charg" -> "充电缴费"
            "order_pay_way_occupy" -> "占用充电车位"
            "order_pay_way_overtime" -> "充电超时占用"
            "order_pay_way_parking" -> "停车费用"
            else -> ""
        }
}
