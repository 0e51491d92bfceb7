/*
 * Shows the fee details for one parking lot's charge scheme. Callers open the screen with start,
 * which puts the scheme id on the intent. onCreate reads that id, observes the view model's
 * feeResult, and then asks the view model to load the fee. When the request answers, the
 * response's data is bound to the layout.
 */
package com.taldalio.pelvivio.view.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.ParkinglotSearchPoi
import com.taldalio.pelvivio.bean.Scheme
import pelvivio.net.Api
import app.base.BaseViewModel
import app.base.LoadStateActivity
import app.databinding.ParkingLotFeeBinding
import app.remote.api.NearbyApi
import app.dialog.state.PresenterParams

class ParkinglotFeeActivity : LoadStateActivity() {
    private lateinit var binding: ParkingLotFeeBinding

    private val viewModel by lazy {
        obtainViewModel(FeeViewModel::class.java)
    }

    /**
     * The load-state presenter is built around the parkingDesc view from the inflated layout.
     */
    override fun createPresenterParams(): PresenterParams {
        return PresenterParams(findViewById(R.id.parkingDesc))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ParkingLotFeeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar(title = "价格详情")

        // If the extra is missing, -1 is what gets passed to loadFee.
        val schemeId = intent.getIntExtra("scheme", -1)

        // Observation starts before loadFee, so a result posted during loading is not missed.
        viewModel.feeResult.observe(this) { resp ->
            bindScheme(resp)
        }

        viewModel.loadFee(schemeId)
    }

    /**
     * A null response, or one with no data, sets the binding's scheme to null.
     */
    private fun bindScheme(resp: BaseResponse<Scheme>?) {
        binding.scheme = resp?.data
    }


    companion object {
        fun start(ctx: Context, poi: ParkinglotSearchPoi?) {
            val i = Intent(ctx, ParkinglotFeeActivity::class.java)
            // When the poi or its rate data is null, a null extra is put on the intent.
            i.putExtra("scheme", poi?.resParkRateDto?.schemeId)
            ctx.startActivity(i)
        }
    }


    class FeeViewModel : BaseViewModel() {
        val feeResult = MutableLiveData<BaseResponse<Scheme>>()
        fun loadFee(schemeId: Int) {
            // Whatever the service call returns is handed to require on feeResult, which the
            // activity observes.
            feeResult.require({
                Api.instance.createService(
                    NearbyApi::class.java, "http://api.example:18080"
                ).getChargeScheme(schemeId.toString())
            })
        }
    }

}
