/*
 * Holds one paid parking or charging record and derives its display text. The bill label comes
 * from the type code. The icon, the duration value and the duration label all check parkTime, then
 * seizeTime, then chargingTime, and use the first one that is not empty, so these three results
 * always agree.
 */
package com.taldalio.pelvivio.bean

import android.text.TextUtils
import com.taldalio.pelvivio.R

data class ParkChargeRecordItem(
    val createTime: String,/*	支付时间*/
    val name: String,/*车场名称*/
    val parkTime: String,/*停车时长*/
    val chargingTime: String,/*充电时长*/
    val seizeTime: String,/*占用时长*/
    val plateNumber: String,/*车牌*/

    //order_pay_way_parking(停车费用) ， order_pay_way_charg(充电缴费) ， order_pay_way_occupy(占用充电车位) order_pay_way_overtime(充电超时占用)
    val type: String/*消费类型*/
) {
    fun getBillTypeStr(): String {
        // The match is exact, so any code not in this list, or a different spelling, gives an
        // empty label.
        return when (type) {
            "order_pay_way_parking" -> "停车费用"
            "order_pay_way_charg" -> "充电缴费"
            "order_pay_way_occupy" -> "占用充电车位"
            "order_pay_way_overtime" -> "充电超时占用"
            else -> ""
        }
    }

    /**
     * If seizeTime and chargingTime are both set but parkTime is empty, the seize icon wins. If
     * all three are empty, the parking icon is used.
     */
    fun icon(): Int {
        return when {
            !TextUtils.isEmpty(parkTime) -> R.mipmap.ic_bill_type_parking
            !TextUtils.isEmpty(seizeTime) -> R.mipmap.ic_bill_type_parking_seize
            !TextUtils.isEmpty(chargingTime) -> R.mipmap.ic_bill_type_charging
            else ->  R.mipmap.ic_bill_type_parking
        }
    }

    fun setRecordTime(): String {
        return when {
            !TextUtils.isEmpty(parkTime) -> parkTime
            !TextUtils.isEmpty(seizeTime) -> seizeTime
            !TextUtils.isEmpty(chargingTime) -> chargingTime
            else -> ""
        }
    }

    fun setRecordTimeType(): String {
        return when {
            !TextUtils.isEmpty(parkTime) -> "停车时长："
            !TextUtils.isEmpty(seizeTime) -> "占用时长："
            !TextUtils.isEmpty(chargingTime) -> "充电时长："
            else -> ""
        }
    }
}
