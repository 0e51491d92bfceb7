/*
 * Shows the details of a finished charging order, fetched using the sequence string passed in the
 * intent. ChargingViewModel loads the order into detailLiveData. The activity binds the order to
 * the layout only when the response is valid. Tapping energyText returns RESULT_OK and closes the
 * screen.
 */
package com.taldalio.pelvivio.view.scan

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.base.BaseActivity
import app.base.BaseViewModel
import app.databinding.ActivityChargingCompleteBinding
import pelvivio.net.Api
import app.remote.api.ChargingApi
import app.ui.LoadStateListener
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.ChargingOrderDetail
import com.taldalio.pelvivio.bean.isValid

class ChargingCompleteActivity : BaseActivity() {

    private lateinit var binding: ActivityChargingCompleteBinding
    private val viewModel by lazy { obtainViewModel(ChargingViewModel::class.java) }

    companion object {}

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityChargingCompleteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar("充电结束")

        val sequence = intent.getStringExtra("sequence")
        // An invalid response leaves chargingOrder unchanged on the binding.
        viewModel.detailLiveData.observe(this) { if (it.isValid()) binding.chargingOrder = it?.data }
        binding.energyText.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }

        // Without a sequence extra no request is made. pageController is passed along as the
        // load-state listener for the request.
        sequence?.let { viewModel.loadDetail(it, pageController) }
    }

    class ChargingViewModel : BaseViewModel() {
        val detailLiveData = MutableLiveData<BaseResponse<ChargingOrderDetail>>()
        /**
         * loadState may be null and is handed to require together with the request.
         */
        fun loadDetail(sequence: String, loadState: LoadStateListener?) {
            detailLiveData.require({
                Api.instance.createService(ChargingApi::class.java, "http://api-host.example:18080").getChargingOrderById(sequence)
            }, loadState)
        }
    }
}
