/*
 * Lets the user change their account phone number: request an SMS code for a new number, then
 * submit the number with the code. The activity checks the inputs and calls PhoneViewModel, which
 * runs the two requests and posts their responses into codeResult and updateResult. The activity
 * observes both. A valid code response starts a 60-second timer in the view model, and the timer's
 * countdown LiveData drives the send button's label. A valid update response logs the user out and
 * opens the login screen.
 */
package com.taldalio.pelvivio.view.set

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.LoadStateActivity
import app.databinding.InputNewPhoneBinding
import pelvivio.net.Api
import app.remote.api.UserApi
import app.repository.UserRepository
import app.ui.view.setClickAction
import app.ui.view.showToast
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.isValid
import com.taldalio.pelvivio.view.login.LoginActivity

class InputNewPhoneActivity : LoadStateActivity() {

    lateinit var binding: InputNewPhoneBinding
    /**
     * The view model is created lazily, so the observers in initView are attached to the instance
     * that survives configuration changes, along with its running timer.
     */
    private val viewModel by lazy { obtainViewModel(PhoneViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InputNewPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar("修改手机号")
        initView()
    }


    private fun initView() {
        binding.hintText.setClickAction {
            // A non-null countdown means the timer is still running, so a second code request is
            // blocked until onFinish posts null.
            if (viewModel.countdown.value != null) {
                "请等待${viewModel.countdown.value}秒再次发送".showToast()
                return@setClickAction
            }
            val phone = binding.phoneInput.text.toString()
            if (TextUtils.isEmpty(phone)) {
                "请输入新的手机号码".showToast()
                return@setClickAction
            }
            viewModel.requestVerifyCode(phone)
        }

        binding.tv1.setOnClickListener(::onVerifyClick)
        viewModel.codeResult.observe(this, ::onCodeSent)
        viewModel.updateResult.observe(this, ::onPhoneUpdated)
        viewModel.countdown.observe(this, ::onCountdownChanged)
    }

    private fun onVerifyClick(view: View) {
        val code = binding.codeInput.text
        if (TextUtils.isEmpty(code)) {
            "请输入验证码".showToast()
            return
        }
        submitChangePhone()
    }

    private fun onCodeSent(state: BaseResponse<String>?) {
        // The countdown starts only after a valid response, so a failed send leaves the button
        // free to retry at once.
        if (state?.isValid() == true) {
            "验证码已发送".showToast()
            viewModel.startCountdown()
        }
    }

    private fun onPhoneUpdated(state: BaseResponse<String>) {
        if (state.isValid()) {
            "修改成功,请重新登录".showToast()
            // Logout runs before the login screen opens because the current session still belongs
            // to the old number.
            UserRepository.instance.logout()
            LoginActivity.start(this)
        }
    }

    private fun onCountdownChanged(countdown: Int?) {
        updateVerifyButton(countdown)
    }

    private fun updateVerifyButton(countdown: Int?) {
        // The label has three states: no timer created yet shows the first-time prompt; a null
        // countdown with a timer shows the re-acquire prompt, because onFinish never clears timer;
        // a number shows the remaining seconds in the format string.
        if (countdown == null && viewModel.timer == null) {
            binding.hintText.text = getString(R.string.getVerifyCode)
        } else if (countdown == null && viewModel.timer != null) {
            binding.hintText.text = getString(R.string.reAcquireVerifyCode)
        } else {
            val text = getString(R.string.getVerifyCodeFormat)
            binding.hintText.text = String.format(text, countdown)
        }
    }

    private fun submitChangePhone() {
        val code = binding.codeInput.text.toString()
        // The code is checked again here as well as in onVerifyClick, so this method also guards
        // itself if it is called from somewhere else.
        if (TextUtils.isEmpty(code)) {
            "请输入验证码".showToast()
            return
        }
        val phone = binding.phoneInput.text.toString()
        if (TextUtils.isEmpty(phone)) {
            "请输入电话号码".showToast()
            return
        }
        viewModel.submitPhoneUpdate(phone, code)
    }

    class PhoneViewModel : BaseViewModel() {

        val codeResult = MutableLiveData<BaseResponse<String>>()
        val updateResult = MutableLiveData<BaseResponse<String>>()
        val countdown = MutableLiveData<Int?>()

        var timer: CountDownTimer? = null


        override fun onCleared() {
            super.onCleared()
            // The timer is cancelled so it stops posting ticks once the view model is gone.
            timer?.cancel()
            timer = null
        }

        fun requestVerifyCode(phone: String) {
            codeResult.require({
                val api = Api.instance.createService(UserApi::class.java, "http://backend.example:18080")
                api.sendSmsCode(phone, "5")
            })
        }

        fun startCountdown() {
            // Any running timer is cancelled first, so two timers never post into countdown at the
            // same time.
            timer?.cancel()
            timer = object : CountDownTimer(60_000L, 1000L) {
                override fun onFinish() {
                    countdown.postValue(null)
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Whole seconds are truncated, so 59_400 ms left posts 59. postValue is used
                    // because the update may arrive from a thread other than the main thread.
                    countdown.postValue((millisUntilFinished / 1000).toInt())
                }
            }
            timer?.start()
        }

        fun submitPhoneUpdate(phone: String, code: String) {
            updateResult.require({
                val api = Api.instance.createService(UserApi::class.java, "http://backend.example:18080")
                api.updatePhone(code, phone, "2")
            })
        }
    }

}
