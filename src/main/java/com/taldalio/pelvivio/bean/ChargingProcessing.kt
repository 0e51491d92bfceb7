/*
 * Holds one real-time push for a charging session and turns its raw fields into Chinese display
 * strings. Amounts are in cents, while voltage and current are in tenths of a unit. Elapsed time
 * is worked out lazily as currentTime minus startTime. The result is cached in _continueTime, and
 * the setter can overwrite it.
 */
package com.taldalio.pelvivio.bean

import app.common.AppLogger
import app.ui.view.formatFloat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale

data class ChargingProcessing constructor(//执行中实时推送充电消息
    val chargingNo: String,//充电编号
    val gunNo: Int,//枪头编号
    val gunType: Int,//枪头类型{1直流枪头2交流枪头}
    val state: Int,//0、准备状态1、正在连接车辆2、正在充电3、充电完成4、该枪头已被其他用户充电，断开枪头重连中
    val startTime: String?,//开始充电时间
    val endTime: String?,//充电结束时间
    val soc: String?,//荷电状态SOC（State of Charge）
    val allAmount: Int,//累计总金额（分）
    val chargingAmount: Int,//充电费用
    val serviceAmount: Int,//服务费用
    val chargingSequence: String,//充电顺序号
    val currentTime: String?,//当前时间
    val chargingVoltage: Int,//当前充电电压（0.1V）
    val chargingCurrent: Int,//当前充电电流（0.1A）
    val plateNumber: String?
) {
    fun gunNoText(): String = "终端编号："+chargingNo

    private var _continueTime: Long? = null
    //持续充电时间（秒）
    var continueTime : Long
    get() {
        // The first read computes and caches the value, including a -1 failure result, so later
        // reads never parse again until the setter replaces it.
        if (_continueTime == null)
            _continueTime = continueTimestamp()
        return _continueTime ?: -1
    }
    set(value) {
        _continueTime = value
    }

    private fun continueTimestamp() : Long {
        // A null time string yields -1, but a malformed non-null string makes parse throw
        // ParseException instead.
        val dateformat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        val currentTime = this.currentTime
            ?.let { dateformat.parse(it)?.time }
            ?: return -1
        val startTime = this.startTime
            ?.let { dateformat.parse(it)?.time }
            ?: return -1
        // The difference is in milliseconds, so it is divided down to seconds; start 10:00:00 and
        // current 10:01:30 give 90.
        val continueTime = (currentTime - startTime)/1000
        AppLogger.verboseTagged("TIME", "continueTimestamp:$continueTime,[${this.currentTime}-$currentTime],[${this.startTime}-$startTime]")
        return continueTime
    }

    /**
     * 3725 seconds gives hours 1, minutes 125/60 = 2 and seconds 5, shown as "01:02:05". The -1
     * failure value shows as "00:00:-01".
     */
    fun continueTimeText(): String {
        val hours = decimalFormat.format(continueTime / 3600)
        val minutes = decimalFormat.format(continueTime % 3600 / 60)
        val seconds = decimalFormat.format(continueTime % 60)
        return "$hours:$minutes:$seconds"
    }

    /**
     * allAmount is in cents, so 12345 becomes 123.45 before formatting.
     */
    fun totalAmount(): String = "总费用：${formatFloat(allAmount / 100.0f, 2)}元"
    /**
     * Tenths of a volt times tenths of an amp gives hundredths of a watt, so dividing by 100 gives
     * whole watts, truncated. For example, 3800 × 320 / 100 = 12160.
     */
    fun power(): String =  "功率：${(chargingVoltage*chargingCurrent)/100}瓦"
    fun current(): String =  "电流：${formatFloat(chargingCurrent/10.0f,2)}安"
    fun voltage(): String =  "电压：${formatFloat(chargingVoltage/10.0f,2)}伏"

    companion object {
        /**
         * Pads to two digits, so 5 becomes "05". One instance is shared by every
         * ChargingProcessing.
         */
        private val decimalFormat by lazy { DecimalFormat("00") }
    }
}
