/*
 * Turns a BillItem's string codes and labels into what a bill row's TextViews show. Every method
 * reads one or two fields, looks the value up in a fixed when table and writes text, colour, icon
 * or visibility. No state is shared, so the calls can run in any order, and a null item reaches
 * them as null fields that land in the fallback branch.
 */
package app.binding

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.ui.view.hideIfEmpty
import app.ui.view.setCompoundDrawableRes
import app.ui.view.setHidden
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.BillItem

/**
 * 账单相关 TextView 绑定方法
 * 路径：app/binding/BillBindings.kt
 */
object BillBindings {

    @JvmStatic
    fun bindPaymentType(view: TextView, item: BillItem?) {
        // Only the seven listed payment codes get a label; any other code, or a null item, yields
        // an empty string.
        val str = when (item?.paymentType) {
            "order_payment_way_etc"           -> "ETC"
            "order_payment_way_mixture"       -> "混合支付"
            "order_payment_way_unionPay"      -> "银联支付"
            "order_payment_way_wechat"        -> "微信支付"
            "order_payment_way_alipay"        -> "支付宝"
            "order_payment_way_balance"       -> "余额"
            "order_payment_way_mixture_alipay"-> "混合支付（支付宝和余额）"
            else                              -> ""
        }
        view.text = str
        // Visibility is judged on the raw paymentType code, not on the mapped label str.
        view.hideIfEmpty(item?.paymentType)
    }

    @JvmStatic
    fun bindBillStatusColor(view: TextView, item: BillItem?) {
        view.text = item?.billPayStatus
        // Text comes from billPayStatus but colour from the separate status field; the three
        // listed states share the first colour and every other state, null included, gets the
        // second.
        val color = when (item?.status) {
            "order_type_be_paid",
            "order_type_fail",
            "order_type_deal_disabled" -> Color.parseColor("#FF5544")
            else                       -> Color.parseColor("#d9000000")
        }
        view.setTextColor(color)
        view.hideIfEmpty(view.text)
    }

    @JvmStatic
    fun bindBillTypeIcon(view: TextView, item: BillItem?) {
        view.text = item?.billTypeStr
        // Overtime and charging types share the charging icon; an unknown type sets no icon and
        // leaves the current drawables as they are.
        val iconRes: Int? = when (item?.billType) {
            "order_pay_way_parking"           -> R.mipmap.ic_bill_type_parking
            "order_pay_way_occupy"            -> R.mipmap.ic_bill_type_parking_seize
            "order_pay_way_overtime"          -> R.mipmap.ic_bill_type_charging
            "order_pay_way_charg"             -> R.mipmap.ic_bill_type_charging
            else                              -> null
        }
        iconRes?.let { res -> view.setCompoundDrawableRes(res, Gravity.START) }
        view.hideIfEmpty(item?.billType)
    }

    @JvmStatic
    fun bindChargingBillVisibility(view: TextView, item: BillItem?) {
        val billTypeStr = item?.billTypeStr
        if (TextUtils.isEmpty(billTypeStr)) {
            view.setHidden(true)
        } else {
            // A non-empty label hides the view only when it equals the charging-payment label, so
            // the parking-fee label shows it.
            view.setHidden(billTypeStr == "充电缴费")
        }
    }

    @JvmStatic
    fun bindDurationLabel(view: TextView, item: BillItem?) {
        val billTypeStr = item?.billTypeStr
        if (TextUtils.isEmpty(billTypeStr)) {
            view.setHidden(true)
        } else {
            // Both occupancy bill types map to the same occupancy-duration caption; an unlisted
            // label clears the text.
            when (billTypeStr) {
                "充电超时占用" -> view.text = "占用时长"
                "占用充电车位" -> view.text = "占用时长"
                "停车费用"   -> view.text = "停车时长"
                "充电缴费"   -> view.text = "充电时长"
                else         -> view.text = ""
            }
        }
    }

    @JvmStatic
    fun bindPayStatusVisibility(view: TextView, item: BillItem?) {
        val payStatus = item?.billPayStatus
        val isVisible = when {
            // Parking-fee bills also show for the initial-order state; any other type in that
            // state is gone.
            item?.billTypeStr == "停车费用" ->
                payStatus in listOf("待支付", "初始订单", "支付失败")
            else -> payStatus == "待支付" || payStatus == "支付失败"
        }
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
