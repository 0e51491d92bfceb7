/*
 * Holds one charging order and formats its values for display. Fee and electricity are divided by
 * 100 and shown with two decimals. The duration becomes a SpannableString whose unit characters
 * are drawn at 10sp.
 */
package com.taldalio.pelvivio.bean

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import app.ui.view.appSpToPx
import app.ui.view.formatFloat

data class ChargingOrderDetail(
	val parkName: String, //停车场名称
	val uid: Int, //订单id
	val fee: Int, //总金额
	val plateNumber: String, //车牌号
	val status: String, //充电状态
	val rechargeDuration: Int, //充电时长（秒）
	val rechargeElectric: Int, //充电电量
	val advancePayment: Int, //预付金额
	val amount: Int, //已付金额
	val isStatus: String, //支付状态
	val paymentType: String //支付方式
) {

	fun electricText(): String = "${formatFloat(rechargeElectric / 100f, 2)}度"
	/**
	 * For example, a fee of 1234 gives 12.34 followed by the yuan unit.
	 */
	fun payment(): String = "${formatFloat(fee / 100f, 2)}元"
	/**
	 * A paymentType with no entry in the payment map gives an empty string.
	 */
	fun paymentTypeText(): String = payment[paymentType] ?: ""
	fun timeText(): SpannableString {
		// For example, 3725 seconds gives h=1 and m=2. Leftover seconds are dropped.
		val h = rechargeDuration / 3600
		val m = (rechargeDuration - h * 3600) / 60
		val size = appSpToPx(10f).toInt()
		// Under one hour, only minutes are shown, and the last two characters (the minute unit)
		// are shrunk.
		if (h < 1) {
			val content = "${m}分钟"
			return SpannableString(content).apply {
				setSpan(AbsoluteSizeSpan(size, false), content.length - 2, content.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
			}
		}
		val content = "${h}小时${m}分钟"
		return SpannableString(content).apply {
			// Only the first character of each unit is shrunk. The second character of the hour
			// and minute units stays full size.
			setSpan(AbsoluteSizeSpan(size, false), content.indexOf("小"), content.indexOf("小") + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
			setSpan(AbsoluteSizeSpan(size, false), content.indexOf("分"), content.indexOf("分") + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
		}
	}
}
