/*
 * Shows the splash screen while the ViewModel fetches the user's plate numbers, then routes by the
 * result. A null or invalid reply opens login. A valid reply with an empty list opens
 * AddCarActivity with login set to true. Anything else opens MainActivity. Every branch finishes
 * the splash screen, so back never returns to it.
 */
package com.taldalio.pelvivio.view.login

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import pelvivio.net.Api
import app.base.BaseActivity
import app.base.BaseViewModel
import app.databinding.SplashBinding
import app.remote.api.CarApi
import app.ui.LoadStateListener
import app.ui.view.startActivityByClass
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.PlateNum
import com.taldalio.pelvivio.bean.isValid
import com.taldalio.pelvivio.view.MainActivity
import com.taldalio.pelvivio.view.car.AddCarActivity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity() {

    private val viewModel: SplashViewModel by lazy {
        obtainViewModel(SplashViewModel::class.java)
    }
    private lateinit var binding: SplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.plateNumsResult.observe(this) {
            // A valid reply whose data is null fails the size == 0 test, so it goes to
            // MainActivity. Only a valid, empty list reaches the add-car branch.
            if (it == null || !it.isValid() || it.data?.size == 0) {
                if (it != null && it.isValid()) {
                    //没有车牌进添加页
                    val intent = Intent(this, AddCarActivity::class.java)
                    intent.putExtra("login", true)
                    startActivity(intent)
                } else {
                    //跳登陆页
                    startActivityByClass(LoginActivity::class.java)
                }
                finish()
                return@observe
            }
            startActivityByClass(MainActivity::class.java)
            finish()
        }
        // Called after the observer is registered. pageController serves as the load-state
        // listener for the request.
        viewModel.autoLogin(pageController)
    }

    class SplashViewModel : BaseViewModel() {
        val plateNumsResult: MutableLiveData<BaseResponse<List<PlateNum>>> = MutableLiveData()

        fun autoLogin(loadingDialog: LoadStateListener) {
            plateNumsResult.require({
              // coroutineScope returns only after its launched delay also ends. So a reply that
              // takes 1 s is delivered at 3 s, and one that takes 5 s is delivered at 5 s.
              coroutineScope {
                // the loading dialog shows for at least 3 s
                launch { delay(3000L) }
                Api.instance.createService(CarApi::class.java, "http://api.example:18080")
                    .listPlateNums()
              }
            }, loadingDialog)
        }
    }
}
