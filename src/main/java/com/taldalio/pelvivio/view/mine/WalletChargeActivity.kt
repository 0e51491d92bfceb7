/*
 * Lets the user pick a fixed top-up amount or type a custom one, turns it into a fee in
 * hundredths, and asks the server for a prepay order through WalletViewModel. A valid prepay
 * response is handed to AppPayCenter to start a WeChat payment. The outcome comes back through
 * AppPayCenter's payResult LiveData, which this screen observes. The selection lives in the single
 * selectedId, which is shared by the click handlers, the focus listener, the highlighting code and
 * submitCharge. payResult is reset to null after each handled outcome.
 */
package com.taldalio.pelvivio.view.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.LoadStateActivity
import app.common.AppLogger
import app.ui.view.hideKeyboard
import app.ui.view.showToast
import app.databinding.ActivityWalletChargeBinding
import pelvivio.net.Api
import pelvivio.net.JsonBodies
import app.remote.api.ChargingApi
import pelvivio.ui.poi.AppPayCenter
import app.repository.UserRepository
import app.ui.ResultDialog
import app.ui.OnFinishListener
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.PrePayInfo
import com.taldalio.pelvivio.bean.isValid
import com.tencent.mm.opensdk.modelbase.BaseResp

class WalletChargeActivity : LoadStateActivity() {

    lateinit var binding: ActivityWalletChargeBinding
    /**
     * Built lazily in chargeOptions order, so a view's position in this list equals its index in
     * chargeOptions.
     */
    private val tierViews by lazy { chargeOptions.map { findViewById(it.first) as TextView } }
    private val viewModel by lazy { obtainViewModel(WalletViewModel::class.java) }
    /**
     * Starts on the first tier, so the first amount is highlighted when the screen opens.
     */
    private var selectedId = chargeOptions[0].first

    companion object {
        // view id to amount; -2 marks the custom amount field
        private val chargeOptions = arrayOf(R.id.tv1 to 5, R.id.tv2 to 10, R.id.tv3 to 20, R.id.tv4 to 30, R.id.tv5 to 100, R.id.customEt to -2)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityWalletChargeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar("充值")

        binding.user = UserRepository.instance.user.value

        // Each view's tag stores its index into chargeOptions, and submitCharge reads it back to
        // find the amount.
        tierViews.forEachIndexed { index, textView ->
            textView.tag = index
            textView.setOnClickListener { onAmountClick(it) }
        }

        binding.balanceText.setOnClickListener { submitCharge() }
        // Focusing the amount field makes it the selection and clears its hint, so typing a custom
        // amount needs no separate tap on a tier.
        binding.amountInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if(hasFocus){
                binding.amountInput.hint = ""
                selectedId = binding.amountInput.id
                updateSelection()
            }
        }

        bindObservers()
        updateSelection()
    }

    private fun onAmountClick(view: View) { selectedId = view.id; updateSelection() }

    private fun updateSelection() {
        tierViews.forEach {
            it.setBackgroundResource(if (it.id == selectedId) R.drawable.shape_white_strokeblue_r4 else R.drawable.shape_white_r4)
        }
        // The keyboard is hidden whenever another option is selected, since only the custom field
        // takes text.
        if(selectedId != R.id.customEt) binding.amountInput.hideKeyboard()
    }

    private fun submitCharge() {
        // The tag set in onCreate maps the selected view back to its chargeOptions index, so the
        // third tier gives index 2 and option 20.
        val tier = findViewById<TextView>(selectedId).tag as Int
        val option = chargeOptions[tier].second
        val amount: Float
        if (option == -2) {
            val content = binding.amountInput.text.toString()
            if(TextUtils.isEmpty(content)){
                "请输入自定义金额".showToast()
                return
            }
            // Text that does not parse as a number shows the same prompt as empty input and
            // aborts.
            amount = content.toFloatOrNull() ?: run { "请输入自定义金额".showToast(); return }
            if(amount < 0){
                "自定义金额不得少于0元".showToast()
                return
            }
        } else {
            amount = option.toFloat()
        }
        // totalFee is in hundredths of the amount, so 20 gives 2000 and a custom 12.5 gives 1250.
        // toInt drops any smaller fraction, so 12.345 gives 1234.
        viewModel.prePayOrder(body = "钱包充值", totalFee = (amount * 100).toInt(), attach = """{"type":"APP"}""")
    }

    private fun onWxPayResponse(resp: BaseResp?) {
        AppLogger.debug("handle pay result code = ${resp?.errCode}")
        // type 5 is the WeChat pay response
        if (resp != null && resp.type == 5) handlePayCode(resp.errCode)
    }

    private fun handlePayCode(code: Int) {
        // A user cancel only shows a toast and clears payResult. Any other code goes through
        // ResultDialog first, with success meaning code 0.
        if (code == BaseResp.ErrCode.ERR_USER_CANCEL) {
            "支付取消".showToast()
            AppPayCenter.getInstance().payResult.value = null
        } else {
            ResultDialog(this@WalletChargeActivity).showResult(code == 0, showDelay = true, listener = object : OnFinishListener { override fun onFinish() {
                showPayResult(code)
            } })
        }
    }

    /**
     * Runs after the dialog finishes. Only code 0 sets RESULT_OK and closes the screen. payResult
     * is cleared for every code so that its last value is not delivered again to a new observer.
     */
    private fun showPayResult(code: Int) {
        when (code) {
            -2 -> "支付取消".showToast()
            0 -> { "支付成功".showToast(); setResult(RESULT_OK); finish() }
            1 -> "支付失败".showToast()
        }
        AppPayCenter.getInstance().payResult.value = null
    }

    private fun bindObservers() {
        AppPayCenter.getInstance().payResult.observe(this, this::onWxPayResponse)
        // Only a valid prepay response starts the payment, passing its data to AppPayCenter.
        viewModel.prePayLiveData.observe(this) { if (it.isValid()) AppPayCenter.getInstance().pay(this, it?.data) }
    }

    class WalletViewModel : BaseViewModel() {
        val prePayLiveData = MutableLiveData<BaseResponse<PrePayInfo>>()
        /**
         * Every parameter except attach has a default, so callers pass only what they need. The
         * map is turned into a JSON body, and the request is handed to require for prePayLiveData,
         * which the activity observes.
         */
        fun prePayOrder(body: String = "", outTradeNo: String = "", totalFee: Int? = 0, attach: String, detail: String = "", deviceInfo: String = "") {
            val payload = JsonBodies.toJsonBody(mapOf("body" to body, "outTradeNo" to outTradeNo, "totalFee" to totalFee, "attach" to attach, "detail" to detail, "deviceInfo" to deviceInfo))
            prePayLiveData.require({ Api.instance.createService(ChargingApi::class.java, "http://api-host.example:18080").createPrepayOrder(payload) })
        }
    }
}
