/*
 * Runs the payment screen for topping up a charging balance when the user's real amount falls
 * short of the required amount. onCreate binds the layout, then initView and observeViewModel
 * subscribe to the shared pay-result LiveData and to the ViewModel's countdown and pre-pay
 * results. startPay asks the ViewModel for a pre-pay order; a valid response goes to AppPayCenter,
 * whose payResult comes back through handleWxResult, handlePayError and handlePayCode. On success
 * the activity returns RESULT_OK with the required amount. The countdown string doubles as the
 * back-press guard in remainingTime.
 */
package com.taldalio.pelvivio.view.scan

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import app.base.BaseActivity
import app.base.BaseViewModel
import app.databinding.ChargingPayBinding
import app.repository.UserRepository
import app.remote.api.ChargingApi
import app.common.AppLogger
import app.ui.view.showToast
import app.ui.view.formatFloat
import app.ui.ConfirmDialog2
import app.ui.ResultDialog
import app.ui.OnFinishListener
import pelvivio.ui.poi.AppPayCenter
import pelvivio.net.Api
import pelvivio.net.JsonBodies
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.PrePayInfo
import com.taldalio.pelvivio.bean.User
import com.taldalio.pelvivio.bean.isValid
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp

class ChargingPayActivity: BaseActivity() {

    private lateinit var binding: ChargingPayBinding
    private val viewModel by lazy { obtainViewModel(ViewModel::class.java) }
    /**
     * Holds the latest countdown text; empty or null means no countdown is running, so back-press
     * leaves without asking.
     */
    private var remainingTime: String? = ""

    /**
     * Falls back to 0f when the starting intent carries no "requireAmount" extra.
     */
    val requireAmount
        get() = intent.getFloatExtra("requireAmount", 0f)

    fun startPay() {
        val user: User? = UserRepository.instance.user.value
        // Multiplies the shortfall by 100, e.g. requireAmount 30.5 and a real amount of 10 give
        // (20.5) * 100 = 2050 as totalFee.
        val payAmount = (requireAmount - user?.realAmountNumber()!!) * 100
        viewModel.prePayOrder("扫码充电", attach = "{\"type\":\"APP\"}", totalFee = payAmount)
    }

    fun setRemainingTime(it: String?) {
        this.remainingTime = it
    }

    fun handlePayError(ret: Int) {
        // A user cancel only shows a toast and clears the result; every other code goes through
        // the result dialog, which shows success only for ERR_OK and calls handlePayCode once it
        // finishes.
        if (ret == BaseResp.ErrCode.ERR_USER_CANCEL) {
            "支付取消".showToast()
            AppPayCenter.getInstance().payResult.value = null
        } else {
            val resultDialog = ResultDialog(this)
            resultDialog.showResult(
                ret == BaseResp.ErrCode.ERR_OK, showDelay = true, listener = object : OnFinishListener {
                    override fun onFinish() {
                        handlePayCode(ret)
                    }
                })
        }
    }

    fun handleWxResult(resp: BaseResp?) {
        AppLogger.debug("handle pay result code = ${resp?.errCode}")
        // Ignores null results and responses of any type other than a WeChat pay, including the
        // null that handlePayCode writes back.
        if (resp == null || resp.type != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return
        }
        handlePayError(resp.errCode)
    }

    fun handlePayCode(code: Int) {
        when (code) {
            BaseResp.ErrCode.ERR_OK -> {
                "支付成功".showToast()
                val data = Intent().apply {
                    putExtra("requireAmount", requireAmount)
                }
                setResult(RESULT_OK, data)
                finish()
            }
            1 -> "支付失败".showToast()
            BaseResp.ErrCode.ERR_USER_CANCEL -> "支付取消".showToast()
        }
        // Clearing the shared payResult stops LiveData from handing the same stale result to an
        // observer that subscribes later.
        AppPayCenter.getInstance().payResult.value = null
    }

    private fun onWxPayResponse(resp: BaseResp?) {
        handleWxResult(resp)
    }

    @SuppressLint("SetTextI18n")
    fun updateCountdownView(it: String?) {
        if (TextUtils.isEmpty(it)) {
            this.finish()
            binding.feeText.text = "00:00:00"
        } else {
            binding.feeText.text = it
        }
    }

    private fun onPrePayResponse(resp: BaseResponse<PrePayInfo>?) {
        // Invalid responses are dropped without feedback, so startPay must be called again to
        // retry.
        if (resp.isValid()) {
            AppPayCenter.getInstance().pay(this@ChargingPayActivity, resp?.data)
        }
    }

    fun observeViewModel() {
        viewModel.countdown.observe(this) {
            updateCountdownView(it)
            setRemainingTime(it)
        }
        viewModel.prePayResult.observe(this) {
            onPrePayResponse(it)
        }
        // Starts the timer only when the ViewModel holds none yet, so a timer that is already
        // running keeps its remaining time instead of resetting.
        if (viewModel.countDownTimer == null) viewModel.startCountdown()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_charging_pay)
        setContentView(binding.getRoot())
        setupToolbar("支付")
        binding.balance = requireAmount
        binding.user = UserRepository.instance.user.value
        binding.activity = this
        initView()
        observeViewModel()
    }

    fun initView() {
        // The observer is tied to this activity's lifecycle, so payment results are only handled
        // while the screen is active.
        AppPayCenter.getInstance().payResult.observe(this) { onWxPayResponse(it) }
        val user: User? = UserRepository.instance.user.value
        // The orderId binding shows the shortfall to two decimals followed by the currency suffix.
        binding.orderId = formatFloat(requireAmount - user?.realAmountNumber()!!, 2) + "元"
        binding.payAmount = "0.00元"
    }

    override fun onBackPressed() {
        // While a countdown value is present, leaving needs confirmation through the dialog, whose
        // callback dismisses it and finishes the activity.
        if (TextUtils.isEmpty(remainingTime)) {
            super.onBackPressed()
        } else {
            val confirm2 = ConfirmDialog2(this)
            confirm2.showConfirm("提示", "确认要离开么？", "取消", "稍后支付") {
                confirm2.dismiss()
                finish()
            }
        }
    }

    companion object

    class ViewModel : BaseViewModel() {
        val prePayResult = MutableLiveData<BaseResponse<PrePayInfo>?>()

        val countdown = MutableLiveData<String?>()

        var countDownTimer: CountDownTimer? = null

        fun prePayOrder(
            body: String = "",
            outTradeNo: String = "",
            totalFee: Float = 0f,
            attach: String,
            detail: String = "",
            deviceInfo: String = ""
        ) {
            // attach arrives as an already serialized JSON string and is nested as a plain string
            // field of the request body.
            val requestBody = JsonBodies.toJsonBody(mapOf(
                "body" to body,
                "outTradeNo" to outTradeNo,
                "totalFee" to totalFee,
                "attach" to attach,
                "detail" to detail,
                "deviceInfo" to deviceInfo
            ))

            // The service call is passed to require along with prePayResult, whose activity
            // observer forwards valid responses to the payment center.
            prePayResult.require({
                Api.instance
                    .createService(ChargingApi::class.java, "http://pay.example:18080")
                    .createPrepayOrder(requestBody)
            })
        }

        // Counts down a 20-minute payment window, emitting "h:m:s" every second and null when done
        fun startCountdown() {
            countDownTimer?.cancel()
            // 20 * 60 * 1000 = 1,200,000 ms, ticking every 1000 ms.
            countDownTimer = object : CountDownTimer(20 * 60 * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Splits the remaining milliseconds by integer division without zero padding,
                    // e.g. 725,500 ms gives 0 days, 0 hours, 12 minutes and 5 seconds, emitted as
                    // "0:12:5".
                    val days = millisUntilFinished / (1000 * 60 * 60 * 24)
                    val hours = (millisUntilFinished - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60)
                    val minutes = (millisUntilFinished - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60))) / (1000 * 60)
                    val seconds = ((millisUntilFinished - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60))) - (minutes * (1000 * 60))) / 1000
                    countdown.setValue("$hours:$minutes:$seconds")
                }

                override fun onFinish() {
                    // Emitting null empties remainingTime, so back-press no longer asks for
                    // confirmation.
                    countdown.setValue(null)
                }
            }
            countDownTimer?.start()
        }

        override fun onCleared() {
            super.onCleared()
            // Cancels the timer so it stops posting countdown values once the ViewModel is
            // cleared.
            countDownTimer?.cancel()
        }
    }
}
