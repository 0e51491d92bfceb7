/*
 * Shows one bill, fetched by the id extra, and lets the bound layout open the fee detail,
 * invoicing, payment and certificate screens. The nested ViewModel loads the bill into result. The
 * observer binds that bill and caches it in billItem, which every open method reads for its
 * parameters. The bill is fetched again in onResume and after a successful certificate result,
 * while a successful payment closes this screen with RESULT_OK.
 */
package com.taldalio.pelvivio.view.bill

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MutableLiveData
import pelvivio.net.Api
import app.base.BaseViewModel
import app.base.LoadStateActivity
import app.databinding.ActivityBillDetailBinding
import app.remote.api.BillApi
import app.ui.view.registerActivityResultIfOk
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.BillItem
import com.taldalio.pelvivio.view.cert.CertActivity
import com.taldalio.pelvivio.view.web.TitledCommonWebActivity

class BillDetailActivity : LoadStateActivity() {

    companion object

    /**
     * This defaults to -1 when no id extra is present, and that value is still passed to
     * getBillDetail.
     */
    private val billId get() = intent.getLongExtra("id", -1)

    private var billItem: BillItem? = null

    private val viewModel: ViewModel by lazy { obtainViewModel(ViewModel::class.java) }

    private lateinit var binding: ActivityBillDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBillDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar("账单详情")
        binding.activity = this
        // onResume always follows onCreate, so together with that call the bill is fetched twice
        // on first start.
        viewModel.getBillDetail(billId)
        viewModel.result.observe(this) {
            // A null response or null data clears both the binding and the cached billItem.
            binding.setBillItem(it?.data)
            billItem = it?.data
        }
        // Result launchers must be registered before the activity reaches the started state, which
        // is why this runs in onCreate rather than on first click.
        registerResultLaunchers(binding)
    }

    override fun onResume() {
        super.onResume()
        viewModel.getBillDetail(billId)
    }

    fun openFeeDetail() {
        TitledCommonWebActivity.launcher.start(
            this,
            "https://app-server.example:18085/#/fee-detail",
            "费率详情",
            mapOf(
            "pileId" to "${billItem?.pileId}",
            "schemeId" to "${billItem?.schemeId}"
        ))
    }

    fun openInvoice() {
        val id = "${billItem?.id}"
        // For example, a billType of order_pay_way_charg gives type "2", and any other value,
        // including a null billItem, gives "1".
        val type = if ("order_pay_way_charg" == billItem?.billType) "2" else "1"
        TitledCommonWebActivity.launcher.start(
            this,
            "https://app-server.example:18085/#/invoice/invoicing",
            "开票",
            mapOf(
                "ids" to id,
                "type" to type
        ))
    }

    fun openPayment() {
        // This does nothing until the bill has loaded.
        billItem?.let {
            forPay.launch(Intent(this, BillPayActivity::class.java).apply {
                putExtra("billItem", it)
                // showAppeal is true only when both billTypeStr and billPayStatus equal their
                // literals.
                val showAppeal = billItem?.billTypeStr == "停车费用"
                        && billItem?.billPayStatus == "初始订单"
                putExtra("showAppeal", showAppeal)
            })
        }
    }

    fun openCertificate() {
        forCert.launch(Intent(this, CertActivity::class.java).apply {
            putExtra("plateNumber", billItem?.plateNumber)
        })
    }

    class ViewModel : BaseViewModel() {

        val result = MutableLiveData<BaseResponse<BillItem>>()

        fun getBillDetail(id: Long) {
            result.require({
                Api.instance
                    .createService(BillApi::class.java, "http://app-server.example:18080")
                    .getBillDetail(id)
            })
        }
    }

    private fun registerResultLaunchers(binding: ActivityBillDetailBinding) {
        // A successful certificate result fetches the bill again.
        forCert = registerActivityResultIfOk {
            viewModel.getBillDetail(billId)
        }
        // A successful payment passes RESULT_OK on to this screen's caller and closes it.
        forPay = registerActivityResultIfOk {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * These are assigned by registerResultLaunchers from onCreate, and reading them before that
     * throws.
     */
    private lateinit var forCert: ActivityResultLauncher<Intent>
    private lateinit var forPay: ActivityResultLauncher<Intent>
}
