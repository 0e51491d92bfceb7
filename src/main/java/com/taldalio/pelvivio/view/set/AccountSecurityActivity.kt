/*
 * Shows account and security settings: one row opens the phone-change flow, and the WeChat binding
 * state can be removed after a confirmation dialog. The dialog calls the view model's unBindWx,
 * whose response lands in unBindResult. The activity observes that result, refreshes the stored
 * login user and switches the bound state off.
 */
package com.taldalio.pelvivio.view.set

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.LoadStateActivity
import app.databinding.AccountSecurityBinding
import app.repository.UserRepository
import app.ui.ConfirmDialog2
import app.ui.LoadStateListener
import pelvivio.net.Api
import app.remote.api.UserApi
import app.ui.view.showToast
import app.ui.view.startActivityByClass
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.isValid

class AccountSecurityActivity : LoadStateActivity() {

    private val viewModel by lazy { obtainViewModel(ViewModel::class.java) }
    lateinit var binding: AccountSecurityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AccountSecurityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar("账号与安全")
        initView()
    }

    private fun initView() {
        binding.user = UserRepository.instance.user.value
        binding.rowOne.setOnClickListener {
            startActivityByClass(EditPhoneActivity::class.java)
        }
        binding.valueTwo.setOnClickListener {
            showUnbindDialog()
        }
        // The state is true only when a user is loaded and its isBindWeChat equals 1; a null user
        // gives false.
        binding.state = UserRepository.instance.user.value?.let {
            it.isBindWeChat == 1
        } ?: false

        viewModel.unBindResult.observe(this) {
            if (it.isValid()) {
                // Only a valid response refreshes the cached user, clears the state and shows the
                // toast; an invalid one leaves the screen as it was.
                UserRepository.instance.updateLoginUser(pageController)
                binding.state = false
                "微信解绑成功".showToast()
            }
        }
    }

    private fun showUnbindDialog() {
        val dialog= ConfirmDialog2(this)
        dialog.showConfirm(
            "提示",
            "您确定要解绑微信吗？",
            confirm = "确定解绑"
        ){
            // The dialog closes as soon as the request starts, not when it returns; pageController
            // receives the load-state callbacks.
            viewModel.unBindWx(pageController)
            dialog.dismiss()
        }
    }

    class ViewModel : BaseViewModel() {

        val unBindResult = MutableLiveData<BaseResponse<*>>()

        fun unBindWx(listener: LoadStateListener) {
            unBindResult.require(
                {
                    Api.instance.createService(
                        UserApi::class.java,
                        "http://app.example:18080"
                    ).unbindWeChat()
                },
                loadStateListener = listener
            )
        }
    }
}
