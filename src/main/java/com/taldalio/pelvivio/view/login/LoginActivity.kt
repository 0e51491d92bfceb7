/*
 * Runs the login screen, which signs a user in either with a phone number and an SMS code or
 * through WeChat authorization. Both paths end in handleLoginResponse, which stores the access
 * token and calls checkCar. The car count then sends the user to MainActivity or to
 * AddCarActivity. LoginViewModel holds each server response and a 60-second resend countdown in
 * LiveData, and the activity observes them. Every login needs the agreement checkbox ticked.
 * Tapping the agreement text sends the local broadcast "protocol", and the receiver turns it into
 * onConfirm. A WeChat user the server reports as unregistered goes to BindPhoneActivity, whose
 * result returns to the same response handler.
 */
package com.taldalio.pelvivio.view.login

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MutableLiveData
import app.base.AutoSizeDialog
import app.base.BaseViewModel
import app.databinding.LoginBinding
import pelvivio.ui.poi.AppPayCenter
import pelvivio.net.Api
import app.remote.api.CarApi
import app.remote.api.UserApi
import app.repository.UserRepository
import app.ui.view.SimpleTextWatcher
import app.ui.view.registerActivityResultIfOk
import app.ui.view.globalApplicationContext
import app.ui.view.registerLocalReceiver
import app.ui.view.sendLocalBroadcastAction
import app.ui.view.setClickActionById
import app.ui.view.showToast
import app.ui.view.startActivityByClass
import app.ui.view.unregisterLocalReceiver
import app.view.login.ConfirmDialog
import app.view.login.FixedLinkMovementMethod
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.app.TaldaLioApp
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.LoginResponse
import com.taldalio.pelvivio.bean.isValid
import com.taldalio.pelvivio.view.MainActivity
import com.taldalio.pelvivio.view.car.AddCarActivity
import com.taldalio.pelvivio.view.web.TitledCommonWebActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class LoginActivity : AutoSizeDialog(), ConfirmDialog.Callback {

    companion object {

        /**
         * 退出登录并以新任务打开登录页
         */
        fun start(activity: Activity) = with(activity) {
            // Logout runs before the new screen starts, so the login page always opens without a
            // stored token.
            UserRepository.instance.logout()
            startActivity(Intent(this, LoginActivity::class.java).apply {
                // CLEAR_TASK works only together with NEW_TASK. The pair empties the task, so
                // pressing back from login cannot reach earlier screens.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    private lateinit var binding: LoginBinding
    private val viewModel by lazy { obtainViewModel(LoginViewModel::class.java) }
    private var loadingDialog: ConfirmDialog? = null
    private lateinit var forBindPhone: ActivityResultLauncher<Intent>
    /**
     * Holds the latest WeChat code so it can be passed to BindPhoneActivity when the server
     * reports an unregistered user. It stays empty until a code arrives.
     */
    private var wxCode: String = ""
    /**
     * The checkbox label must contain this exact text, because setupAgreementText finds the
     * clickable range with indexOf.
     */
    private val agreementTitle = "《用户服务协议和隐私政策》"
    /**
     * Lazy creation makes onCreate and onDestroy register and unregister the same receiver
     * instance.
     */
    private val receiver by lazy {
        object : BroadcastReceiver() {

            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == "protocol") {
                    onConfirm()
                }
            }
        }
    }

    class LoginViewModel : BaseViewModel() {
        val loginResult = MutableLiveData<BaseResponse<LoginResponse>>()
        val wxLoginResult = MutableLiveData<BaseResponse<LoginResponse>>()
        val verifyCodeResult = MutableLiveData<BaseResponse<String>>()
        /**
         * Null means no countdown is running; otherwise it holds the whole seconds left.
         */
        val countdown = MutableLiveData<Int?>()
        var carCount = MutableLiveData<Int>()
        /**
         * Also works as a flag: it is non-null once a code has been sent, and updateVerifyButton
         * uses it to choose the "re-acquire" text.
         */
        var timer: CountDownTimer? = null

        override fun onCleared() {
            super.onCleared()
            // Cancelling stops further ticks from writing to countdown after the ViewModel is
            // gone.
            timer?.cancel()
            timer = null
        }

        fun checkCar() {
            request({
                Api.instance.createService(CarApi::class.java, "http://service.example:18080")
                    .listPlateNums()
            })
                .onSuccess {
                    // An invalid response or null data counts as zero cars, which sends the user
                    // to AddCarActivity.
                    carCount.value = if (it.isValid()) it.data?.size ?: 0 else 0
                }
                .invoke()
        }

        fun getVerifyCode(phone: String) {
            verifyCodeResult.require({
                Api.instance.createService(UserApi::class.java, "http://service.example:18080")
                    .sendSmsCode(phone, "1")
            })
        }

        fun login(phone: String, verifyCode: String) {
            loginResult.require({
                Api.instance.createService(UserApi::class.java, "http://service.example:18080")
                    .loginBySms(phone, verifyCode)
            })
        }
        fun loginByWXCode(code: String) {
            wxLoginResult.require({
                Api.instance.createService(UserApi::class.java, "http://service.example:18080")
                    .loginByWeChat(code)
            })
        }

        fun startCountdown() {
            // Cancelling the earlier timer keeps two timers from writing countdown at the same
            // time.
            timer?.cancel()
            timer = object : CountDownTimer(60 * 1000L, 1000L) {
                override fun onFinish() {
                    countdown.value = null
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Division truncates, so 42500 ms left shows as 42. onFinish then sets null
                    // while timer stays non-null.
                    countdown.value = (millisUntilFinished / 1000).toInt()
                }
            }
            timer?.start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupAgreementText(binding)
        setupListeners(binding)
        observeViewModel()
        TaldaLioApp.run {
            // The agreement dialog is shown only when the flag is set, and the flag is cleared
            // right after showing it.
            if (shouldShowLoginDialog()) {
                loadingDialog = ConfirmDialog(this@LoginActivity)
                    .apply {
                        callback = this@LoginActivity
                        show()
                    }
                setShouldShowLoginDialog(false)
            }
        }
        // Must be registered in onCreate, before the activity starts. A missing "loginResult"
        // extra gives null, which handleLoginResponse ignores.
        forBindPhone = registerActivityResultIfOk {
            it.data?.getParcelableExtra<LoginResponse>("loginResult").handleLoginResponse()
        }
        // ProtocolSpan only sends a broadcast, so this registration is how its taps reach
        // onConfirm.
        registerLocalReceiver(receiver, IntentFilter("protocol"))
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.checkProtocol.text = ""
        loadingDialog?.dismiss()
        // Clearing the callback stops the dialog from calling back into the destroyed activity.
        loadingDialog?.callback = null
        loadingDialog = null
        unregisterLocalReceiver(receiver)
    }

    private fun observeViewModel() {
        viewModel.loginResult.observe(this) {
            // Only a valid response with a token moves on; a failed login shows nothing here.
            if (it?.isValid() == true) {
                it.data.handleLoginResponse()
            }
        }
        viewModel.carCount.observe(this) {
            // Both branches finish this screen. One or more cars opens MainActivity; zero or null
            // opens AddCarActivity with "login" set to true.
            if (it != null && it > 0) {
                startActivityByClass(MainActivity::class.java)
                finish()
            } else {
                //进入车辆添加页面
                Intent(this@LoginActivity, AddCarActivity::class.java)
                    .apply {
                        putExtra("login", true)
                        startActivity(this)
                    }
                finish()
            }
        }
        viewModel.verifyCodeResult.observe(this) {
            if (it?.isValid() == true) {
                viewModel.startCountdown()
            } else {
                // On failure, the response's string payload is shown as the toast.
                it?.data?.showToast()
            }
        }
        viewModel.countdown.observe(this) {
            updateVerifyButton(it)
        }
        AppPayCenter.getInstance().messageLiveData.observe(this) { code ->
            // a WeChat code is used once: a later login screen must not get it again
            if (code == null) return@observe
            AppPayCenter.getInstance().messageLiveData.value = null
            this.wxCode = code
            viewModel.loginByWXCode(code)
        }
        viewModel.wxLoginResult.observe(this) {
            // An unregistered WeChat user is recognised only when both the code "1002" and this
            // exact message match. BindPhoneActivity then receives the stored wxCode.
            if (it!=null && it.code == "1002" && it.msg == "用户未注册") {
                val intent = Intent(this, BindPhoneActivity::class.java)
                intent.putExtra("wxCode", wxCode)
                forBindPhone.launch(intent)
            } else {
                if (it?.isValid() == true) {
                    it.data.handleLoginResponse()
                }
            }
        }
    }

    private fun setupListeners(binding: LoginBinding) {
        binding.getVerifyCode.setClickActionById {
            // A non-null countdown means a code was sent less than 60 seconds ago, so the tap is
            // refused and the seconds left are shown.
            if (viewModel.countdown.value != null) {
                "请等待${viewModel.countdown.value}秒再次发送".showToast()
                return@setClickActionById
            }
            binding.account.text.toString().run {
                if (TextUtils.isEmpty(this)) {
                    "请输入手机号".showToast()
                    binding.account.requestFocus()
                    return@setClickActionById
                }
                viewModel.getVerifyCode(this)
            }
        }
        binding.protocolContainer.setOnClickListener {
            // A tap anywhere in the container toggles the checkbox.
            this.binding.cb.toggle()
        }
        binding.login.setClickActionById {
            onLoginClick()
        }
        binding.weChatLogin.setClickActionById {
            onWeChatLoginClick()
        }
    }

    /**
     * 账号登陆
     */
    private fun onLoginClick() {
        // Checks run in order: agreement, phone, code. The first failure shows a toast and stops.
        // The phone number is only checked for being non-empty.
        if (!binding.cb.isChecked) {
            "请同意$agreementTitle".showToast()
            return
        }
        val account = binding.account.text.toString()
        if (TextUtils.isEmpty(account)) {
            "请输入手机号".showToast()
            return
        }
        val verifyCode = binding.verifyCode.text.toString()
        if (TextUtils.isEmpty(verifyCode)) {
            "请输入验证码".showToast()
            return
        }
        viewModel.login(account, verifyCode)
    }

    /**
     * 微信登陆
     */
    private fun onWeChatLoginClick() {
        if (!binding.cb.isChecked) {
            "请同意$agreementTitle".showToast()
            return
        }
        // The third argument asks the WeChat SDK to check the app signature.
        val api = WXAPIFactory.createWXAPI(
            this,
            "YOUR_WECHAT_APP_ID",
            true
        )
        if (!api.isWXAppInstalled) {
            //提示未安装微信
            "未检测到安装微信，请安装微信客户端后重试".showToast()
        } else {
            api.registerApp("YOUR_WECHAT_APP_ID")
            //微信登录
            val req = SendAuth.Req()
            // snsapi_userinfo asks for user-info authorization. The state value comes back with
            // the authorization response.
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo_test"
            api.sendReq(req)
        }

    }

    private fun LoginResponse?.handleLoginResponse() {
        val token = this?.access_token
        // A null or empty token does nothing: no toast, no save, no navigation. The !! below
        // cannot fail, because TextUtils.isEmpty returns true for null.
        if (!TextUtils.isEmpty(token)) {
            "登录成功".showToast()
            //存储登录返回的信息(这里存储了 Access Token)
            UserRepository.instance.saveToken(token!!)
            //判断登陆后有没有车辆
            viewModel.checkCar()
        }
    }


    private fun updateVerifyButton(it: Int?) {
        // Three states: before any send it shows the initial text; after a finished countdown it
        // shows "re-acquire"; otherwise it shows the seconds, for example 42.
        if (it == null && viewModel.timer == null) {
            binding.getVerifyCode.setText(getString(R.string.getVerifyCode))
        } else if (it == null && viewModel.timer != null) {
            binding.getVerifyCode.setText(getString(R.string.reAcquireVerifyCode))
        } else {
            binding.getVerifyCode.setText(String.format(getString(R.string.getVerifyCodeFormat), it))
        }
    }

    override fun onToggle(isChecked: Boolean) {
        // Copies the dialog's choice into the screen checkbox, then closes the dialog.
        binding.cb.isChecked = isChecked
        loadingDialog?.dismiss()
    }

    override fun onConfirm() {
        // Called from the dialog and from the "protocol" broadcast; both open the same agreement
        // page.
        TitledCommonWebActivity.launcher.start(
            this,
            "https://service.example:18085/#/agreement",
            agreementTitle
        )
    }

    private fun setupAgreementText(binding: LoginBinding) {
        binding.checkProtocol.text.run {
            SpannableString(this).apply {
                // The label must contain agreementTitle. If it does not, start is -1 and setSpan
                // rejects the range.
                val start = indexOf(agreementTitle)
                val end = start + agreementTitle.length
                setSpan(ProtocolSpan(), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                setSpan(ForegroundColorSpan(getColor(R.color.main_blue)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }.let { spannable ->
            binding.checkProtocol.run {
                setText(spannable)
                // Without LinkMovementMethod-style handling a ClickableSpan gets no taps. The
                // transparent highlight hides the tap background.
                highlightColor = Color.TRANSPARENT
                movementMethod = FixedLinkMovementMethod.instance

            }
        }

        // Editing the phone while no countdown is running resets timer to null, so the button goes
        // back to the initial text instead of "re-acquire".
        binding.account.addTextChangedListener(object : SimpleTextWatcher() {

            override fun afterTextChanged(s: Editable?) {
                if (viewModel.countdown.value == null) {
                    viewModel.timer = null
                    updateVerifyButton(null)
                }
            }

        })

    }

    /**
     * A private nested class holds no reference to the activity, so it reaches the screen through
     * a local broadcast.
     */
    private class ProtocolSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            globalApplicationContext.sendLocalBroadcastAction("protocol")
        }
    }

    /**
     * Both overrides return false, turning off the base class's presenter and custom inflater
     * options for this screen.
     */
    override fun isPresenterEnabled(): Boolean {
        return false
    }

    override fun isCustomInflaterEnabled(): Boolean {
        return false
    }
}
