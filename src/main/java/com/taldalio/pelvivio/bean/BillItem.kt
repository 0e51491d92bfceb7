/*
 * Models one bill record whose fields are all nullable, and derives display values from them: a
 * certification flag, a masked park name, amounts divided by 100, and Chinese labels looked up
 * from the billType and status code strings. It also implements Parcelable, where the secondary
 * constructor reads the fields in exactly the order writeToParcel writes them, so both must change
 * together.
 */
package com.taldalio.pelvivio.bean

import android.os.Parcel
import android.os.Parcelable

data class BillItem(
    val id: Long?,
    val plateNumber: String?,
    val parkName: String?,
    val rechargeBegin: String?,
    val fee: Int?,
    val invoiceStatus: String?,
    val status: String?,
    val billType: String?,
    val isCertified: Int?,
    val parkTime: String?,
    val createdTime: String?,
    val orderId: String?,
    val paymentType: String?,
    val entryTime: String?,
    val exitTime: String?,
    val paymentTime: String?,
    val taxRate: Float?,
    val pileId: Int?,
    val schemeId: Int?,
    val rechargeDuration: String?,
    val rechargeElectric: Int?,

) : Parcelable {

    /**
     * Only the value 3 counts as certified; null or any other number yields false.
     */
    val isCert
        get() = isCertified == 3

    val fixedParkName
        // 根据是否有认证返回该停车场名称
        get() = if (isCert) {
            // A certified bill returns parkName as it is, even when it is null.
            parkName
        } else {
            "******停车场"
        }

    /**
     * Divides by 100, so a fee of 1250 gives 12.5; a null fee stays null.
     */
    val realFee
        get() = fee?.let { it / 100f }

    val realElectric
        get() = rechargeElectric?.let { it / 100f }

    /**
     * For rechargeElectric 1234 this gives 12.34, formatted with two decimals and the 度 suffix.
     */
    val realElectricStr
        get() = "%.2f度".format(realElectric)

    /**
     * Any unlisted or null billType maps to an empty string; the labels match the ORDER_PAY_WAY_
     * constants.
     */
    val billTypeStr
        get() = when (billType) {
            "order_pay_way_charg" -> "充电缴费"
            "order_pay_way_occupy" -> "占用充电车位"
            "order_pay_way_overtime" -> "充电超时占用"
            "order_pay_way_parking" -> "停车费用"
            else -> ""
        }

    /**
     * An unlisted or null status gives an empty string; the labels match the ORDER_TYPE_
     * constants.
     */
    val billPayStatus
        get() = when (status) {
            "order_type_init" -> "初始订单"
            "order_type_paying" -> "交易中"
            "order_type_paid" -> "已支付"
            "order_type_be_paid" -> "待支付"
            "order_type_fail" -> "支付失败"
            "order_type_deal_close" -> "交易关闭"
            "order_type_deal_disabled" -> "无效订单"
            "order_type_charging" -> "充电中"
            else -> ""
        }

    // 是否不能申请发票
    val cannotGetInvoice
        get() = (invoiceStatus != "order_invoice_status_no"
                || status != "order_type_paid")

    /**
     * True only for the be-paid status code; a null status gives false.
     */
    val waitForPay
        get() = status == "order_type_be_paid"

    /**
     * Boxed fields use readValue with a safe cast, so a null written by writeValue comes back as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Float::class.java.classLoader) as? Float,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id)
        parcel.writeString(plateNumber)
        parcel.writeString(parkName)
        parcel.writeString(rechargeBegin)
        parcel.writeValue(fee)
        parcel.writeString(invoiceStatus)
        parcel.writeString(status)
        parcel.writeString(billType)
        parcel.writeValue(isCertified)
        parcel.writeString(parkTime)
        parcel.writeString(createdTime)
        parcel.writeString(orderId)
        parcel.writeString(paymentType)
        parcel.writeString(entryTime)
        parcel.writeString(exitTime)
        parcel.writeString(paymentTime)
        parcel.writeValue(taxRate)
        parcel.writeValue(pileId)
        parcel.writeValue(schemeId)
        parcel.writeString(rechargeDuration)
        parcel.writeValue(rechargeElectric)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR field to rebuild BillItem instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<BillItem> {
        override fun createFromParcel(parcel: Parcel): BillItem {
            return BillItem(parcel)
        }

        override fun newArray(size: Int): Array<BillItem?> {
            return arrayOfNulls(size)
        }
    }
}
