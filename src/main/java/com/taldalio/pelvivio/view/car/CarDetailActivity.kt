/*
 * Shows one car's details. onCreate observes the nested ViewModel's LiveData and then asks it to
 * fetch the car whose id came in the carId extra, passing pageController as the load-state
 * listener. A valid response's data is bound to the layout's carDetail variable, and other
 * responses leave the view unchanged.
 */
package com.taldalio.pelvivio.view.car

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.base.BaseActivity
import app.base.BaseViewModel
import app.databinding.CarDetailBinding
import pelvivio.net.Api
import app.remote.api.CarApi
import app.ui.LoadStateListener
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.CarDetail
import com.taldalio.pelvivio.bean.isValid

class CarDetailActivity : BaseActivity() {
    lateinit var binding: CarDetailBinding
    private val viewModel by lazy { obtainViewModel(ViewModel::class.java) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CarDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar("车辆详情")
        viewModel.responseLiveData.observe(this) { response ->
            if (response.isValid()) {
                binding.carDetail = response?.data
            }
        }
        // A missing carId extra yields -1, and that value is still sent in the request.
        viewModel.getCarDetail(intent.getLongExtra("carId",-1),pageController)
    }

    class ViewModel : BaseViewModel() {
        val responseLiveData = MutableLiveData<BaseResponse<CarDetail>>()
        fun getCarDetail(carId:Long,listener: LoadStateListener) {
            responseLiveData.require({
                Api.instance.createService(CarApi::class.java, "http://server.example:18080").getCarDetail(carId)
            },loadStateListener = listener)
        }
    }

    companion object
}
