/*
 * Renders bills, vehicle types, parking and charging ports, certification state and power or speed
 * types onto TextViews, ImageViews and CornerTextViews. Codes and BillItem fields are mapped
 * through when tables to text, colours, backgrounds or icons, with no shared state. Where text and
 * colour come from separate tables on the same code, as in bindCarTypeLabel, bindPortStatus and
 * bindCertIcon with bindCertText, the branches must stay aligned when a code is added.
 */
package app.binding

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import app.ui.view.loadImageResSimple
import app.ui.view.setHidden
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.BillItem
import com.taldalio.pelvivio.bean.CarPort
import com.taldalio.pelvivio.bean.ChargingPort
import com.taldalio.pelvivio.bean.ChargingPortStatus
import com.taldalio.pelvivio.widget.CornerTextView

/**
 * 账单、车辆、车位及认证相关绑定方法
 * 路径：app/binding/PortBindings.kt
 */
object PortBindings {

    @JvmStatic
    fun bindBillSummary(view: TextView, item: BillItem?) {
        val exitTime     = item?.exitTime
        val billTypeStr  = item?.billTypeStr
        val billPayStatus = item?.billPayStatus
        // A null item hides the view, but the code below still runs and writes the abnormal-order
        // text.
        view.setHidden(item == null)
        view.text = ""
        // Without an exit time, parking shows the running fee with two decimals (realFee 12.5
        // gives 当前费用：12.50), charging shows the charging state and anything else is marked
        // abnormal.
        if (TextUtils.isEmpty(exitTime)) {
            if (billTypeStr == "停车费用") {
                view.text = String.format("当前费用：%.2f", item?.realFee)
            } else if (billTypeStr == "充电缴费") {
                view.text = String.format("订单状态：%s", "充电中")
            } else {
                view.text = "异常订单"
            }
        } else {
            // Once an exit time exists, only bills awaiting payment get text; any other status
            // keeps the empty text set above.
            if (billPayStatus == "待支付") {
                when (billTypeStr) {
                    "停车费用" ->
                        view.text = String.format("总计费用：%.2f元", item?.realFee)
                    "占用充电车位", "充电超时占用" ->
                        view.text = String.format("占位时长：%s", item?.parkTime)
                    else ->
                        view.text = "异常订单"
                }
            }
        }
    }

    @JvmStatic
    fun bindBillPayHint(view: TextView, item: BillItem?) {
        val billTypeStr   = item?.billTypeStr
        val billPayStatus = item?.billPayStatus
        view.setHidden(false)
        // The occupancy check comes first, so those two types show their own label whatever the
        // pay status; other bills show the awaiting-payment status or hide.
        when {
            billTypeStr == "充电超时占用" || billTypeStr == "占用充电车位" -> {
                view.text = billTypeStr
            }
            billPayStatus == "待支付" -> {
                view.text = billPayStatus
            }
            else -> {
                view.setHidden(true)
            }
        }
    }

    @JvmStatic
    fun bindCarTypeLabel(view: TextView, type: Int?) {
        view.text = when (type) {
            1    -> "燃油车"
            2    -> "新能源车"
            else -> ""
        }
        view.setTextColor(when (type) {
            1    -> Color.parseColor("#FF4D7CFF")
            2    -> Color.parseColor("#FF44CE5D")
            else -> Color.TRANSPARENT
        })
        // Types other than 1 and 2 get blank text, a transparent text colour and a transparent
        // background colour instead of a drawable.
        val bgRes = when (type) {
            1    -> R.drawable.car_manage_background_fuel_car
            2    -> R.drawable.car_manage_background_new_energy_car
            else -> null
        }
        if (bgRes != null) view.setBackgroundResource(bgRes) else view.setBackgroundColor(Color.TRANSPARENT)
    }

    @JvmStatic
    fun bindPortStatus(view: CornerTextView, port: CarPort?) {
        if (port == null) { view.setHidden(true); return }
        view.setHidden(false)
        // Any status other than 1 or 2 falls to the disabled label and its own colour pair.
        view.text = when (port.status) {
            1    -> "占用"
            2    -> "空闲"
            else -> "停用"
        }
        view.setTextColor(when (port.status) {
            1    -> Color.parseColor("#FF4D7CFF")
            2    -> Color.parseColor("#FF44CE5D")
            else -> Color.parseColor("#A6000000")
        })
        // Backgrounds reuse the text colour's RGB at a low alpha, e.g. text #FF4D7CFF over
        // background #2B4D7CFF.
        view.setBgColor(when (port.status) {
            1    -> Color.parseColor("#2B4D7CFF")
            2    -> Color.parseColor("#2B44CE5D")
            else -> Color.parseColor("#0A000000")
        })
    }

    @JvmStatic
    fun bindPortType(view: CornerTextView, port: CarPort?) {
        if (port == null) { view.setHidden(true); return }
        view.setHidden(false)
        // Unknown types fall back to "P"; only type 2 gets the second colour pair, while all other
        // types share the first.
        view.text = when (port.type) {
            1    -> "快"
            2    -> "慢"
            3    -> "电"
            else -> "P"
        }
        view.setTextColor(
            if (port.type == 2) Color.parseColor("#A6000000") else Color.parseColor("#FF577DF4")
        )
        view.setBgColor(
            if (port.type == 2) Color.parseColor("#0A000000") else Color.parseColor("#2E4D7CFF")
        )
    }

    @JvmStatic
    fun bindCertIcon(view: ImageView, certState: Int?) {
        // Codes 1 and 4 share the not-certified icon; any unlisted code shows a transparent
        // drawable, so no earlier image remains.
        val iconRes: Int? = when (certState) {
            3    -> R.mipmap.ic_cert_state_already
            1, 4 -> R.mipmap.ic_cert_state_none
            2    -> R.mipmap.ic_cert_state_audit
            else -> null
        }
        if (iconRes == null) {
            view.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
        } else {
            view.loadImageResSimple(iconRes)
        }
    }

    @JvmStatic
    fun bindCertText(view: TextView, certState: Int?) {
        // Mirrors bindCertIcon's grouping, with 1 and 4 both asking the user to certify; unlisted
        // codes get empty text in a transparent colour.
        view.text = when (certState) {
            1, 4 -> "去认证"
            2    -> "审核中"
            3    -> "已认证"
            else -> ""
        }
        view.setTextColor(when (certState) {
            3    -> Color.parseColor("#44CE5D")
            1, 4 -> Color.parseColor("#4D7CFF")
            2    -> Color.parseColor("#FFFD8A48")
            else -> Color.TRANSPARENT
        })
    }

    @JvmStatic
    fun bindChargingPortStatus(view: CornerTextView, port: ChargingPort?) {
        // A null port skips the lookup; the result is destructured in order as label, background
        // colour and text colour, and a null result hides the view.
        val status = if (port == null) null else ChargingPortStatus.getStatus(port)
        if (status == null) { view.setHidden(true); return }
        val (statusStr, bgColor, textColor) = status
        view.setHidden(false)
        view.text = statusStr
        view.setBgColor(bgColor)
        view.setTextColor(textColor)
    }

    @JvmStatic
    fun bindPowerType(view: TextView, type: Int?) {
        // Unknown types only blank the text; visibility is left as it was.
        view.text = when (type) {
            1    -> "直流"
            2    -> "交流"
            else -> ""
        }
    }

    @JvmStatic
    fun bindSpeedType(view: TextView, type: Int?) {
        // Same pattern as bindPowerType: 1 and 2 get labels, anything else blank text.
        view.text = when (type) {
            1    -> "快"
            2    -> "慢"
            else -> ""
        }
    }
}
