/*
 * Checks the current phone number with an SMS code before moving on to entering a new one. Tapping
 * the subtitle asks for a code unless a countdown is running. A valid send starts a 60-second
 * CountDownTimer held in the view model, and its ticks publish the remaining seconds to
 * countdownSeconds, which the activity shows on that same control. Tapping the hint text submits
 * the typed code, and a valid verification opens InputNewPhoneActivity.
 */
package com.taldalio.pelvivio.view.set

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.LoadStateActivity
import app.databinding.EditPhoneBinding
import pelvivio.net.Api
import app.remote.api.UserApi
import app.repository.UserRepository
import app.ui.view.setClickAction
import app.ui.view.showToast
import app.ui.view.startActivityByClass
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.isValid

class EditPhoneActivity : LoadStateActivity() {
    private val viewModel by lazy { obtainViewModel(ViewModel::class.java) }
    lateinit var binding: EditPhoneBinding
    private var phone: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar("修改手机号")
        // The phone number is read once here from the cached user and reused for both requests; a
        // null number is sent as an empty string.
        phone = UserRepository.instance.user.value?.phone
        binding.user = UserRepository.instance.user.value
        initView()
    }

    override fun isPresenterEnabled(): Boolean = false

    fun initView() {
        binding.subtitleText.setClickAction {
            // A non-null countdownSeconds means a countdown is active, so the tap only reports the
            // remaining seconds and returns without sending a request.
            viewModel.countdownSeconds.value?.let {
                "请等待${viewModel.countdownSeconds.value}秒再次发送".showToast()
                return@setClickAction
            }
            viewModel.getVerifyCode(phone)
        }
        binding.hintText.setOnClickListener {
            if (TextUtils.isEmpty(binding.phoneInput.text)) {
                "请输入验证码".showToast()
            } else {
                submitVerifyCode()
            }
        }

        viewModel.getVerifyCodeResult.observe(this) {
            if (it != null && it.isValid()) {
                "验证码已发送".showToast()
                viewModel.startCountdown()
            }
        }
        viewModel.verifyCodeResult.observe(this) {
            if (it.isValid()) {
                startActivityByClass(InputNewPhoneActivity::class.java)
            }
        }
        viewModel.countdownSeconds.observe(this) {
            updateVerifyButton(it)
        }
    }

    private fun updateVerifyButton(seconds: Int?) {
        // There are three cases. Null seconds with no timer means no code has been requested yet.
        // Null seconds with a timer means a countdown has finished, because onFinish sets null but
        // keeps the timer. Otherwise the formatted label shows the seconds left, for example 42.
        if (seconds == null && viewModel.countDownTimer == null) {
            binding.subtitleText.text = getString(R.string.getVerifyCode)
        } else if (seconds == null && viewModel.countDownTimer != null) {
            binding.subtitleText.text = getString(R.string.reAcquireVerifyCode)
        } else {
            binding.subtitleText.text = String.format(
                getString(R.string.getVerifyCodeFormat),
                seconds
            )
        }
    }

    private fun submitVerifyCode() {
        val verifyCode = binding.phoneInput.text.toString()
        if (TextUtils.isEmpty(verifyCode)) {
            "请输入验证码".showToast()
        } else {
            viewModel.verifyCodeForUpdatePhone(phone, verifyCode)
        }
    }

    class ViewModel : BaseViewModel() {
        val getVerifyCodeResult: MutableLiveData<BaseResponse<String>> = MutableLiveData()
        val verifyCodeResult: MutableLiveData<BaseResponse<String>> = MutableLiveData()
        var countDownTimer: CountDownTimer? = null
        val countdownSeconds = MutableLiveData<Int?>()

        /**
         * Cancelling the timer here stops ticks from writing into LiveData after the view model is
         * cleared.
         */
        override fun onCleared() {
            super.onCleared()
            countDownTimer?.cancel()
            countDownTimer = null
        }

        fun getVerifyCode(phone: String?) {
            getVerifyCodeResult.require(
                {
                    Api.instance.createService(
                        UserApi::class.java,
                        "http://app.example:18080"
                    ).sendSmsCode(phone.orEmpty(), "4")
                }
            )
        }

        fun startCountdown() {
            // Any running timer is cancelled first, so repeated sends cannot leave two timers
            // writing countdownSeconds.
            countDownTimer?.cancel()
            // 60 s countdown, ticking once per second
            countDownTimer = (object : CountDownTimer(60000L, 1000L) {
                override fun onFinish() {
                    countdownSeconds.value = null
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Integer division drops the remainder: a tick with 59,400 ms left shows 59.
                    countdownSeconds.value = (millisUntilFinished / 1000).toInt()
                }
            }).apply { start() }
        }

        fun verifyCodeForUpdatePhone(phone: String?, code: String) {
            verifyCodeResult.require(
                {
                    Api.instance.createService(
                        UserApi::class.java,
                        "http://app.example:18080"
                    ).updatePhone(code, phone.orEmpty(), "1")
                }
            )
        }
    }
}
