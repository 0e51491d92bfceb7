/*
 * Lets the user pick a charging amount for the device passed in the intent and then starts
 * charging. Preset options, a full-balance option and a custom-amount field share one selection,
 * `selectedId`, which is redrawn by `refreshAmountSelection`. `confirmCharge` turns the selection
 * into an amount and compares it with the balance of the repository's current user. If the balance
 * is too low, it opens the payment screen; otherwise it goes straight to the processing screen.
 * Results from the payment, processing and fault-report screens decide whether this screen
 * finishes and with which result code.
 */
package com.taldalio.pelvivio.view.scan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LiveData
import app.base.BaseActivity
import app.base.BaseViewModel
import app.databinding.ActivityChargingConfirmBinding
import app.ui.LoadStateListener
import app.repository.UserRepository
import app.common.AppLogger
import app.ui.view.setClickAction
import app.ui.view.hideKeyboard
import app.ui.view.registerActivityResultIfOk
import app.ui.view.registerStartActivityForResult
import app.ui.view.sendLocalBroadcastAction
import app.ui.view.showToast
import com.google.gson.Gson
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.ChargingDTO
import com.taldalio.pelvivio.bean.ChargingDeviceInfo
import com.taldalio.pelvivio.bean.User
import com.taldalio.pelvivio.view.web.TitledCommonWebActivity

/**
 * 充电确认页面
 *
 */
class ChargingConfirmActivity : BaseActivity() {
    private lateinit var binding: ActivityChargingConfirmBinding
    private lateinit var payLauncher: ActivityResultLauncher<Intent>
    private lateinit var chargingLauncher: ActivityResultLauncher<Intent>
    private lateinit var faultLauncher: ActivityResultLauncher<Intent>
    /**
     * Read from the "deviceInfo" extra in onCreate; it may stay null, in which case it is passed
     * on as null.
     */
    private var deviceInfo: ChargingDeviceInfo? = null
    private val viewModel: ChargingViewModel by lazy { obtainViewModel(ChargingViewModel::class.java) }
    private val amountViews: List<TextView> by lazy { amountOptions.map { findViewById<TextView>(it.first) } }
    /**
     * Starts on the first option, the full-balance choice, so a selection exists before any click.
     */
    private var selectedId: Int = amountOptions.first().first
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChargingConfirmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar("充电")
        // A successful payment reports the amount paid for, defaulting to 0 when the extra is
        // missing, and charging starts with it.
        payLauncher = registerActivityResultIfOk {
            val amount = it.data?.getFloatExtra("requireAmount", 0f) ?: 0f
            startCharging(amount)
        }
        // Any return from the processing screen closes this one, but OK is only passed back when
        // processing returned OK.
        chargingLauncher = registerStartActivityForResult {
            AppLogger.debug("result:" + it.resultCode)
            if (it.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
        // Only fires on OK: after a fault report this screen closes as cancelled.
        faultLauncher = registerActivityResultIfOk {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        binding.chargingActivity = this
        deviceInfo = intent.getParcelableExtra("deviceInfo")
        binding.deviceInfo = deviceInfo
        viewModel.userLiveData.observe(this) { binding.user = it }
        viewModel.setParams(pageController)
        // Each tag is the view's index in amountOptions, which is how confirmCharge maps the
        // selected view back to its amount.
        amountViews.forEachIndexed { index, view ->
            view.tag = index
            view.setOnClickListener {
                onAmountClick(it)
            }
        }
        binding.searchInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {//自定义金额获取焦点
                binding.searchInput.hint = ""
                selectedId = binding.searchInput.id
                refreshAmountSelection()
            }
        }
        binding.nameText.setClickAction {
            confirmCharge()
        }
        binding.sideText.setClickAction {
            // Missing ids are sent as empty strings rather than omitted.
            val pileId = deviceInfo?.pileId?.toString() ?: ""
            val schemeId = deviceInfo?.schemeId?.toString() ?: ""
            TitledCommonWebActivity.start(this,
                "https://charging.example:18085/#/fee-detail", "费率详情",
                hashMapOf("pileId" to pileId, "schemeId" to schemeId))
        }
        refreshAmountSelection()
    }

    fun startCharging(amount: Float) {
        val intent = Intent(this, ChargingProcessingActivity::class.java)
        // Converts to hundredths with truncation, so 12.5 becomes 1250 and 12.345 becomes 1234.
        intent.putExtra("info", ChargingDTO(deviceInfo, (amount * 100).toInt()))
        chargingLauncher.launch(intent)
    }

    fun openFaultReport() {
        val intent = Intent(this, FaultReportActivity::class.java)
        intent.putExtra("json", Gson().toJson(deviceInfo))
        faultLauncher.launch(intent)
    }

    fun onAmountClick(view: View) {
        selectedId = view.id
        refreshAmountSelection()
    }

    /**
     * A null user sends a "login" broadcast and stops. An amount above the balance opens payment
     * for the whole amount, not the shortfall. For example, a balance of 15 with option 20 goes to
     * payment, while option 10 charges at once.
     */
    fun confirmCharge() {
        val index = findViewById<TextView>(selectedId).tag as Int
        val value = amountOptions[index].second
        val balance =
            UserRepository.instance.user.value?.realAmountNumber() ?: run {
                sendLocalBroadcastAction(action = "login")
                return
            }
        val amount =
            when (value) {
                -1 -> {//全部余额充电
                    if (balance < 10F) {
                        "余额不得少于10元".showToast()
                        return
                    }
                    balance
                }
                -2 -> {//自定义金额
                    val et = binding.searchInput.text.toString()
                    if (TextUtils.isEmpty(et)) {
                        "请输入自定义金额".showToast()
                        return
                    }
                    // Text that is not a number is treated the same as an empty field.
                    val res = et.toFloatOrNull() ?: run {
                        "请输入自定义金额".showToast()
                        return
                    }
                    if (res < 10F) {
                        "自定义金额不得少于10元".showToast()
                        return
                    }
                    res
                }
                else -> {//固定金额
                    value.toFloat()
                }
            }
        if (amount > balance) {
            AppLogger.debug("1:$amount,$balance")
            payLauncher.launch(Intent(this, ChargingPayActivity::class.java)
                .putExtra("requireAmount", amount))
        } else {
            AppLogger.debug("2:$amount,$balance")
            startCharging(amount)
        }
    }

    fun refreshAmountSelection() {
        amountViews.forEach { view ->
            view.setBackgroundResource(if (view.id == selectedId) R.drawable.shape_white_strokeblue_r4 else R.drawable.shape_white_r4)
        }
        // The keyboard stays open only while the custom-amount field is the selection.
        if (selectedId != R.id.customEt) {
            binding.searchInput.hideKeyboard()
        }
    }

    companion object {
        /**
         * Pairs each option view id with its amount in whole units. The value -1 means the full
         * balance, -2 means the custom field, and any other value is a fixed amount.
         */
        val amountOptions =
            arrayOf(R.id.tv1 to -1, R.id.tv2 to 10, R.id.tv3 to 20, R.id.tv4 to 30, R.id.tv5 to 100, R.id.customEt to -2)
    }

    class ChargingViewModel : BaseViewModel() {
        /**
         * Returns the repository's shared user LiveData on every access, so the observer in
         * onCreate sees every user update.
         */
        val userLiveData: LiveData<User>
            get() = UserRepository.instance.user

        /**
         * Asks the repository to refresh the logged-in user, reporting load state through the page
         * controller.
         */
        fun setParams(pageController: LoadStateListener) {
            UserRepository.instance.updateLoginUser(pageController)
        }
    }
}
