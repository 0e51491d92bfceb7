/*
 * Screen for registering a car: the user picks a car type, enters a plate on a custom keyboard
 * and, for new-energy cars, a full-battery mileage. confirmAdd checks these inputs and hands them
 * to the nested ViewModel, which posts them to the car API. A valid response sets RESULT_OK and
 * shows a dialog offering certification, and the certification result closes this screen. When the
 * screen is started with the login extra, back and skip both lead on to MainActivity.
 */
package com.taldalio.pelvivio.view.car

import com.taldalio.pelvivio.bean.CAR_TYPE_FUEL
import com.taldalio.pelvivio.bean.CAR_TYPE_NEW_ENERGY
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.LoadStateActivity
import app.databinding.AddCarBinding
import app.ui.car.GoCertDialog
import pelvivio.net.Api
import app.remote.api.CarApi
import pelvivio.net.JsonBodies
import app.ui.view.registerActivityResultIfOk
import app.ui.view.setHidden
import app.ui.view.showToast
import app.ui.view.startActivityByClass
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.isValid
import com.taldalio.pelvivio.view.MainActivity
import com.taldalio.pelvivio.view.cert.CertActivity

class AddCarActivity : LoadStateActivity() {
    
    private val viewModel by lazy { obtainViewModel(ViewModel::class.java) }
    /**
     * Plate sent by the last confirmAdd call. The success dialog shows it, and no dialog is shown
     * while it is null.
     */
    private var plateNumber: String? = null
    private var dialog: GoCertDialog? = null
    /**
     * Registered in onCreate because result launchers must be registered before the activity
     * starts. Its callback dismisses the dialog and leaves through onBackPressed.
     */
    private lateinit var forCert: ActivityResultLauncher<Intent>
    lateinit var binding: AddCarBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddCarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        forCert = registerActivityResultIfOk {
            dialog?.dismiss()
            onBackPressed()
        }
        setupCarNumberKeyboard(binding)
        initEvent(binding)
        observeResult()
        // The login flow replaces the back arrow with a skip button. Skip acts like back, which
        // then opens MainActivity.
        if (!isLoginFlow) {
            setupToolbar("新增车辆")
        } else {
            setupToolbar("新增车辆", "跳过", onRightButtonClick = {
                onBackPressed()
            })
        }
        binding.includeTitle.backImage.setHidden(isLoginFlow)
        binding.includeTitle.rightButton.setHidden(!isLoginFlow)

    }

    /**
     * Read from the intent on every access, and false when the extra is missing.
     */
    private val isLoginFlow: Boolean
        get() = intent.getBooleanExtra("login", false)

    /**
     * In the login flow MainActivity is started before this screen finishes, so leaving lands on
     * the main screen.
     */
    override fun onBackPressed() {
        if (isLoginFlow)
            startActivityByClass(MainActivity::class.java)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed here so the dialog is not left attached to a destroyed activity's window.
        dialog?.dismiss()
        dialog = null
    }

    private fun observeResult() {
        viewModel.responseLiveData.observe(this) { response ->
            if (response?.isValid() == true) {
                setResult(Activity.RESULT_OK)
                // The dialog is built once and reused, so later valid responses only call
                // showValue again.
                if (dialog == null) {
                    val certDialog = GoCertDialog(this)
                    // The confirm callback's argument is passed to CertActivity as the plateNumber
                    // extra, and its result comes back through forCert.
                    certDialog.onConfirm = {
                        val i = Intent(this, CertActivity::class.java)
                        i.putExtra("plateNumber", it)
                        forCert.launch(i)
                    }
                    certDialog.onCancel = {
                        onBackPressed()
                    }
                    dialog = certDialog
                }
                plateNumber?.let {
                    dialog?.showValue(it, isLoginFlow)
                }
            }
        }
    }

    private fun initEvent(binding: AddCarBinding) {
        binding.confirm.setOnClickListener {
            binding.carNumberEditText.confirmPlate()
        }
        // Any checked id other than fuelCar selects the new-energy plate mode. The mileage group
        // is visible only when newEnergyCar is checked.
        binding.switchCarType.setOnCheckedChangeListener { _, checkedId ->
            // 1: fuel car plate, 2: new-energy plate
            binding.carNumberEditText.setMode(
                if (checkedId == R.id.fuelCar) CAR_TYPE_FUEL else CAR_TYPE_NEW_ENERGY)
            binding.fullBatteryMileageGroup.setHidden(checkedId != R.id.newEnergyCar)
        }
        // This callback is the only caller of confirmAdd.
        binding.carNumberEditText.confirmCallback = { plateNumber, carType ->
            confirmAdd(plateNumber, carType)
        }
    }

    private fun confirmAdd(plateNumber: String, carType: Int) {
        // No request is sent until one of the two type buttons is checked, even though carType
        // already holds a value.
        if (!(binding.fuelCar.isChecked || binding.newEnergyCar.isChecked)) {
            "请选择车辆类型".showToast()
            return
        }
        // Mileage is only required for new-energy cars
        val mileage = if (carType == CAR_TYPE_NEW_ENERGY) {
            val fullBatteryMileage = binding.fullBatteryMileageInput.text.toString()
            if (TextUtils.isEmpty(fullBatteryMileage)) {
                "请输入满电里程数".showToast()
                return
            }
            fullBatteryMileage
        } else {
            null
        }
        viewModel.addCar(plateNumber, carType, mileage)
        // Stored for the success dialog, which reads it when a valid response is observed.
        this.plateNumber = plateNumber
    }

    private fun setupCarNumberKeyboard(binding: AddCarBinding) {
        with(binding.carNumberEditText) {
            setupWithKeyboard(binding.carNumberKeyboard)
            // Fuel mode is the plate format until the type switch changes it.
            setMode(CAR_TYPE_FUEL)
        }
    }

    class ViewModel : BaseViewModel() {
        val responseLiveData = MutableLiveData<BaseResponse<String>>()
        fun addCar(
            plateNumber: String,
            carType: Int,
            mileage: String?,
        ) {
            // The mileage key is always set and holds null for fuel cars.
            val bodyMap = mutableMapOf<String, Any?>()
            bodyMap["plateNumber"] = plateNumber
            bodyMap["type"] = carType
            bodyMap["mileage"] = mileage
            val body = JsonBodies.toJsonBody(bodyMap)
            // The saveCar call is handed to require on responseLiveData, which observeResult
            // watches for a valid response.
            responseLiveData.require({
                Api.instance.createService(CarApi::class.java, "http://server.example:18080").saveCar(body)
            })
        }
    }

    companion object
}
