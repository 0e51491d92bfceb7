/*
 * Collects an appeal for an order. The activity reads the order id from its launching intent and
 * checks the reason, contact and order id fields when the user submits. It then passes them to its
 * nested ViewModel, which posts a JSON body to the charging API through result.require. The
 * activity observes result, and once a valid response arrives it shows a toast, returns RESULT_OK
 * to its caller and finishes.
 */
package com.taldalio.pelvivio.view.bill

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import pelvivio.net.Api
import pelvivio.net.JsonBodies
import app.base.BaseViewModel
import app.base.LoadStateActivity
import app.databinding.AppealBinding
import app.remote.api.ChargingApi
import app.ui.view.showToast
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.isValid

class BillAppealActivity : LoadStateActivity() {

    companion object

    /**
     * This is read from the intent on every access, so it is null whenever the launcher passed no
     * orderId extra.
     */
    private val orderId: String?
        get() = intent.getStringExtra("orderId")

    private val viewModel: ViewModel by lazy { obtainViewModel(ViewModel::class.java) }

    lateinit var binding: AppealBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppealBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar("申诉")
        // Responses that are not valid are ignored, so the screen stays open and the user can
        // submit again.
        viewModel.result.observe(this) {
            if (it.isValid()) {
                "申诉已提交".showToast()
                setResult(RESULT_OK)
                finish()
            }
        }
        binding.submitButton.setOnClickListener {
            val cause = binding.reasonInput.text.toString()
            // The checks run in the order reason, contact, order id. The first empty one shows a
            // toast and returns, so no request is sent with an empty reason, contact or id.
            if (TextUtils.isEmpty(cause)) {
                "请输入申诉原因".showToast()
                return@setOnClickListener
            }
            val contact = binding.contactInput.text.toString()
            if (TextUtils.isEmpty(contact)) {
                "请输入联系方式".showToast()
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(orderId)) {
                "未获取到订单ID".showToast()
                return@setOnClickListener
            }
            // The name is not checked for emptiness, so an empty string can be sent as linkman.
            val name = binding.nameInput.text.toString()
            orderId?.let { viewModel.submitFault(it, cause, name, contact) }
        }
    }

    class ViewModel : BaseViewModel() {

        val result = MutableLiveData<BaseResponse<*>>()

        fun submitFault(orderId: String, cause: String, name: String, contactNumber: String) {
            // The entered name goes under the key linkman, and type is always the literal "2".
            val body = JsonBodies.toJsonBody(mapOf(
                "orderId" to orderId,
                "description" to cause,
                "linkman" to name,
                "contactNumber" to contactNumber,
                "type" to "2"
            ))
            result.require({
                Api.instance.createService(ChargingApi::class.java, "http://app-server.example:18080")
                    .reportRepair(body)
            })
        }
    }

}
