/*
 * Takes payment for one BillItem from the intent, using account balance, the WeChat pay flow
 * behind AppPayCenter, or both when the balance is short. onCreate binds the bill and user, then
 * subscribes to AppPayCenter.payResult and to the view model's LiveData. startPay picks the route,
 * and every balance or WeChat outcome passes through handlePayStatus and then showPayResult. The
 * view model runs a 20-minute timer whose text fills the footer and countdownText; while it runs,
 * Back asks for confirmation, and when it ends the screen closes.
 */
package com.taldalio.pelvivio.view.bill

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MutableLiveData
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.BillItem
import com.taldalio.pelvivio.bean.PrePayInfo
import com.taldalio.pelvivio.bean.User
import com.taldalio.pelvivio.bean.isValid
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import app.base.BaseViewModel
import app.base.LoadStateActivity
import app.databinding.BillPayBinding
import pelvivio.net.Api
import app.remote.api.ChargingApi
import pelvivio.net.JsonBodies
import pelvivio.ui.poi.AppPayCenter
import app.repository.UserRepository
import app.ui.view.registerActivityResultIfOk
import app.ui.view.showToast
import app.ui.ConfirmDialog2
import app.ui.OnFinishListener
import app.ui.ActivityPageController
import app.ui.ResultDialog

class BillPayActivity : LoadStateActivity() {
    private val viewModel by lazy { obtainViewModel(BillPayViewModel::class.java) }
    private lateinit var binding: BillPayBinding
    private var billItem: BillItem? = null
    private lateinit var forAppeal: ActivityResultLauncher<Intent>
    /**
     * Holds the latest countdown text; onBackPressed reads it to tell whether a countdown is
     * running.
     */
    private var countdownText: String? = ""

    class BillPayViewModel : BaseViewModel() {

        val prePayResult = MutableLiveData<BaseResponse<PrePayInfo>>()
        val balanceResult = MutableLiveData<BaseResponse<*>>()
        val countdownResult = MutableLiveData<String?>()

        var countDownTimer: CountDownTimer? = null

        /**
         * A null orderId is sent as an empty string; the outcome arrives through balanceResult,
         * which the activity observes.
         */
        fun balancePay(fee: Int?, orderId: String?, pageController: ActivityPageController?) {
            val result = balanceResult
            result.require({
                val api = Api.instance.createService<ChargingApi>(
                    ChargingApi::class.java, "https://service.example:18080"
                )
                api.payWithBalance(fee, orderId ?: "")
            }, pageController)
        }

        fun prePayOrder(
            body: String? = "", outTradeNo: String? = "", totalFee: Int? = 0,
            attach: String?, detail: String? = "", deviceInfo: String? = ""
        ) {
            // Each argument goes into the JSON body under the key shown, null values included.
            val requestBody = JsonBodies.toJsonBody(mapOf(
                "body" to body, "outTradeNo" to outTradeNo, "totalFee" to totalFee,
                "attach" to attach, "detail" to detail, "deviceInfo" to deviceInfo
            ))

            val result = prePayResult
            result.require({
                val api = Api.instance.createService<ChargingApi>(
                    ChargingApi::class.java, "https://service.example:18080"
                )
                api.createPrepayOrder(requestBody)
            })
        }

        fun startCountdown() {
            // Cancels any earlier timer so that only one timer writes countdownResult.
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }

            // 1,200,000 ms is 20 minutes, ticking once per 1,000 ms.
            countDownTimer = object : CountDownTimer(1200000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // 将毫秒转换为小时、分钟和秒
                    val day = 86400000L
                    // Example: 1,199,000 ms left gives hours 0, minutes 19 and seconds 59, shown
                    // as "0:19:59". Fields are not zero-padded.
                    val rest = millisUntilFinished % day
                    val hour = 3600000L
                    val hours = rest / hour
                    val restOfHour = rest - hour * hours
                    val minute = 60000L
                    val minutes = restOfHour / minute
                    val seconds = (restOfHour - minute * minutes) / 1000

                    // 设置倒计时文本
                    countdownResult.setValue("$hours:$minutes:$seconds")
                }

                override fun onFinish() {
                    // Null marks expiry; showCountdown treats an empty value as the signal to
                    // close the screen.
                    countdownResult.setValue(null)
                }
            }.start()
        }

        override fun onCleared() {
            super.onCleared()
            // Stops the timer so it does not keep posting after the view model is cleared.
            countDownTimer?.cancel()
        }
    }

    override fun onBackPressed() {
        // isEmpty is true for both null and "", so before the first tick and after expiry Back
        // leaves at once.
        if (TextUtils.isEmpty(countdownText)) {
            super.onBackPressed()
        } else {
            confirmExit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = BillPayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar("支付")

        val billItem = intent.getParcelableExtra<BillItem>("billItem")
        this.billItem = billItem
        binding.billItem = billItem
        binding.user = UserRepository.instance.user.value
        binding.activity = this
        binding.checked = shouldShowAppeal()

        // 微信支付回调
        AppPayCenter.getInstance().payResult.observe(this) { onWxPayResp(it) }

        // viewModel
        observeViewModel()

        // 异常申述
        forAppeal = registerActivityResultIfOk {
            // Runs when the appeal screen returns OK, and closes this screen with it.
            finish()
        }
    }

    fun observeViewModel() {
        // Starts the timer only when the view model has none, so observing again does not restart
        // a running countdown.
        if (viewModel.countDownTimer == null) viewModel.startCountdown()
        // 开始预支付
        viewModel.prePayResult.observe(this) {
            if (it.isValid()) AppPayCenter.getInstance().pay(this, it?.data)
        }
        // 处理账单余额支付结果
        viewModel.balanceResult.observe(this) {
            // Maps the balance outcome to 0 for success and 1 for failure, the codes showPayResult
            // understands.
            if (it.isValid()) {
                handlePayStatus(0)
            } else {
                handlePayStatus(1)
            }
        }
        viewModel.countdownResult.observe(this) {
            showCountdown(it);setCountdownText(it)
        }
    }

    // 账单支付
    fun startPay() {
        val useBalance = binding.autoPaySwitch.isChecked
        val fee = billItem?.fee ?: 0
        // A missing fee becomes 0 and is rejected along with negative fees.
        if (fee <= 0) {
            "支付费用不正确".showToast()
            return
        }
        if (useBalance) {
            val user = UserRepository.instance.user.value
            val balance = user?.amount ?: 0
            // Example: balance 30 and fee 100 send a prepay for 70 with balanceFee 30 in attach;
            // balance 100 or more pays all from balance.
            if (balance >= fee) {
                // 余额足够时使用余额支付
                viewModel.balancePay(fee, billItem?.orderId, pageController)
            } else {
                // 扣除余额剩余费用
                val attach = "{\"type\":\"PARK\",\"balanceFee\":\"${balance}\"}"
                viewModel.prePayOrder(
                    "账单支付",
                    billItem?.orderId.toString(),
                    fee - balance,
                    attach
                )
            }
        } else {
            viewModel.prePayOrder("账单支付", billItem?.orderId.toString(), fee, "{\"type\":\"PARK\"}")
        }
    }

    // 正常退出
    fun confirmExit() {
        val dialog = ConfirmDialog2(this)
        // Confirming "稍后支付" closes the screen without paying.
        dialog.showConfirm("提示", "确认要离开么？",  "取消", "稍后支付") {
            dialog.dismiss()
            finish()
        }
    }

    fun shouldShowAppeal(): Boolean {
        return intent.getBooleanExtra("showAppeal", false)
    }

    fun openAppeal() {
        val intent = Intent(this, BillAppealActivity::class.java)
        intent.putExtra("orderId", billItem?.orderId)
        forAppeal.launch(intent)
    }

    fun onWxPayResp(resp: BaseResp?) {
        // Ignores responses that are not payment responses.
        if (resp == null || resp.type != ConstantsAPI.COMMAND_PAY_BY_WX) return
        handlePayStatus(resp.errCode)
    }

    fun handlePayStatus(code: Int) {
        // A cancel (-2) goes straight to the toast. Other codes first show ResultDialog, with
        // success meaning code 0.
        if (code == -2) {
            showPayResult(code)
        } else {
            val resultDialog = ResultDialog(this)
            resultDialog.showResult(code == 0, false, null, true, object : OnFinishListener {
                override fun onFinish() {
                    showPayResult(code)
                }
            })
        }
    }

    fun showPayResult(code: Int) {
        when (code) {
            // Only success sets RESULT_OK and finishes. Codes other than 0, 1 and -2 show no
            // toast.
            0 -> {
                "支付成功".showToast()
                setResult(RESULT_OK)
                finish()
            }
            1 -> "支付失败".showToast()
            -2 -> "支付取消".showToast()
        }
        // Clears the shared pay result so that a later observer does not receive this response
        // again.
        AppPayCenter.getInstance().payResult.setValue(null)
    }

    // 显示倒计时
    @SuppressLint("SetTextI18n")
    fun showCountdown(value: String?) {
        // An empty value means the countdown expired.
        if (TextUtils.isEmpty(value)) {
            finish()
            binding.footerView.text = "00:00:00"
        } else {
            binding.footerView.text = value
        }
    }

    fun setCountdownText(text: String?) {
        countdownText = text
    }

    companion object

}
