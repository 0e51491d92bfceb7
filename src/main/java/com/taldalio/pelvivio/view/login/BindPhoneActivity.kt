/*
 * Screen that links a phone number to a WeChat sign-in. Tapping the code button sends an SMS code
 * request. A valid reply starts a 60-second countdown in the ViewModel, which blocks resending and
 * updates the button label through countdown. Confirming sends the phone number, the entered code
 * and the wxCode extra. On a valid reply the login data is returned through setResult and the
 * screen closes. The timer lives in the ViewModel, so it keeps running when the Activity is
 * recreated, and onCleared cancels it.
 */
package com.taldalio.pelvivio.view.login

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import pelvivio.net.Api
import app.base.BaseActivity
import app.base.BaseViewModel
import app.databinding.BindPhoneBinding
import app.remote.api.UserApi
import app.ui.view.SimpleTextWatcher
import app.ui.view.setClickAction
import app.ui.view.showToast
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.LoginResponse
import com.taldalio.pelvivio.bean.isValid

class BindPhoneActivity : BaseActivity() {


    class ViewModel : BaseViewModel() {
        companion object

        /**
         * Apart from driving the countdown, a non-null timer after the countdown ends makes the
         * button show the re-acquire label. The phone watcher sets it back to null.
         */
        var timer: CountDownTimer? = null
        /**
         * Holds the seconds left while a countdown runs and null when idle or finished. A non-null
         * value blocks a new code request.
         */
        val countdown: MutableLiveData<Int?> = MutableLiveData()
        val codeResult: MutableLiveData<BaseResponse<String>> = MutableLiveData()
        val loginResult: MutableLiveData<BaseResponse<LoginResponse>> = MutableLiveData()
        fun getVerifyCode(phone: String) {
            codeResult.require({
                Api.instance.createService(UserApi::class.java, "http://api.example:18080")
                    .sendSmsCode(phone, "2")
            })
        }

        fun bindPhone(phone: String, verifyCode: String, code: String) {
            loginResult.require({
                Api.instance.createService(UserApi::class.java, "http://api.example:18080")
                    .registerWeChatUser(code, phone, verifyCode)
            })
        }

        fun startCountdown() {
            // Cancels any earlier timer so that two timers never write to countdown at once.
            timer?.cancel()
            timer = object : CountDownTimer(60000L, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division drops the fraction, so 59,999 ms left shows as 59.
                    countdown.value = (millisUntilFinished / 1000).toInt()
                }

                override fun onFinish() {
                    // Null with timer still set selects the re-acquire label in
                    // updateVerifyCodeText.
                    countdown.value = null
                }
            }.apply {
                start()
            }

        }

        override fun onCleared() {
            super.onCleared()
            // Stops ticks from posting to LiveData after the ViewModel is cleared.
            timer?.cancel()
            timer = null
        }

    }

    private val viewModel by lazy { obtainViewModel(ViewModel::class.java) }
    lateinit var binding: BindPhoneBinding
    /**
     * Replaced by the intent extra, which may be null. bindPhone refuses to send when it is null
     * or empty.
     */
    var wxCode: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BindPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        wxCode = intent.getStringExtra("wxCode")
        addPhoneWatcher(binding)
        bindClickListeners(binding)
        observeViewModel()

    }

    private fun bindClickListeners(b: BindPhoneBinding) {
        b.getVerifyCodeButton.setClickAction {
            // While a countdown runs, this only shows the seconds left and sends no request.
            viewModel.countdown.value?.let {
                "请等待${viewModel.countdown.value}秒再次发送".showToast()
                return@setClickAction
            }
            val account = b.accountInput.text.toString()
            if (TextUtils.isEmpty(account)) {
                "请输入手机号".showToast()
                b.accountInput.requestFocus()
                return@setClickAction
            }
            // The countdown starts only when codeResult comes back valid, not when the request is
            // sent.
            viewModel.getVerifyCode(account)
        }
        b.confirmButton.setClickAction {
            bindPhone()
        }
    }

    private fun bindPhone() {
        val account = binding.accountInput.text.toString()
        if (TextUtils.isEmpty(account)) {
            "请输入手机号".showToast()
            return
        }
        val verifyCode = binding.verifyCodeInput.text.toString()
        if (TextUtils.isEmpty(verifyCode)) {
            "请输入验证码".showToast()
            return
        }
        // This check ensures wxCode is non-null for the !! below.
        if (wxCode.isNullOrEmpty()) {
            "未获取到微信登录code".showToast()
            return
        }
        viewModel.bindPhone(account, verifyCode, wxCode!!)
    }

    private fun observeViewModel() {
        viewModel.countdown.observe(this) {
            updateVerifyCodeText(it)
        }
        viewModel.codeResult.observe(this) {
            // Only a valid reply starts the countdown. Otherwise any non-null data string is shown
            // as a toast.
            if (it != null && it.isValid()) {
                viewModel.startCountdown()
            } else {
                it?.data?.let {
                    it.showToast()
                }
            }
        }
        viewModel.loginResult.observe(this) {
            // Only a valid login result is handled here. The data is attached to the Activity's
            // own intent as the result.
            if (it != null && it.isValid()) {
                setResult(Activity.RESULT_OK, intent.putExtra("loginResult", it.data))
                finish()
            }
        }
    }


    private fun addPhoneWatcher(b: BindPhoneBinding) {
        b.accountInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(text: Editable?) {
                // Editing the number while no countdown runs clears the timer, so the label goes
                // back to the first-time text. During a countdown, edits leave the label
                // unchanged.
                if (viewModel.countdown.value == null) {
                    viewModel.timer = null
                    updateVerifyCodeText(null)
                }
            }

        })
    }

    /**
     * Picks one of three labels. Null with no timer gives the first-time text, and null with a
     * timer gives the re-acquire text. A number is formatted into the label, for example 42
     * seconds left.
     */
    private fun updateVerifyCodeText(second: Int?) {
        if (second == null && viewModel.timer == null) {
            binding.getVerifyCodeButton.text = getString(R.string.getVerifyCode)
            return
        }
        if (second == null && viewModel.timer != null) {
            binding.getVerifyCodeButton.text = getString(R.string.reAcquireVerifyCode)
            return
        }
        binding.getVerifyCodeButton.text = String.format(
            getString(R.string.getVerifyCodeFormat), second
        )
    }


}
