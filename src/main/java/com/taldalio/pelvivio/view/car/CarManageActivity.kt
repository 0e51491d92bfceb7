/*
 * Shows the user's cars in a list and lets them add, delete, mark as default, certify or open each
 * one. The nested ViewModel sends its server calls into three LiveData holders, and the activity
 * observes all of them. A valid list response switches the page between the empty stub and the
 * content state. A successful delete or set-default, or an OK result from the add or certify
 * screens, starts another list fetch. The binding and both launchers are lateinit, so they must be
 * set in onCreate before anything reads them.
 */
package com.taldalio.pelvivio.view.car

import com.taldalio.pelvivio.bean.CAR_CERT_ALREADY
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.car.CarAdapter
import app.base.BasePresenterActivity
import app.base.BaseViewModel
import app.databinding.CarManageBinding
import app.databinding.CarManageDefaultBinding
import pelvivio.net.Api
import app.remote.api.CarApi
import app.ui.view.dpToPx
import app.ui.view.registerActivityResultIfOk
import app.ui.view.setClickAction
import app.ui.view.sendLocalBroadcastAction
import app.ui.view.showToast
import app.ui.LoadStateListener
import app.ui.SpacingDecoration
import app.dialog.state.PresenterParams
import app.dialog.state.PresenterState
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.Car
import com.taldalio.pelvivio.bean.isValid
import com.taldalio.pelvivio.view.cert.CertActivity

class CarManageActivity : BasePresenterActivity() {

    /**
     * Lazy, so obtainViewModel runs on first use. The carAdapter's method references also force it
     * to be created.
     */
    private val viewModel: ViewModel by lazy { obtainViewModel(ViewModel::class.java) }
    private lateinit var binding: CarManageBinding
    /**
     * Delete and set-default clicks go straight to the ViewModel, while certify and detail clicks
     * stay in the activity.
     */
    private val carAdapter: CarAdapter by lazy {
        CarAdapter(layoutInflater, viewModel::deleteCar, viewModel::setDefault, ::onCarCertClick, ::goDetail)
    }
    /**
     * Assigned in initEvent; any launch before that throws, because the property is lateinit.
     */
    private lateinit var forAddCarUpdate: ActivityResultLauncher<Intent>
    private lateinit var forCert: ActivityResultLauncher<Intent>

    override fun createPresenterParams(): PresenterParams {
        return PresenterParams(binding.stateful)
    }

    override fun createPresenterStub(): PresenterState {
        // Only stub id 49 inflates a view; any other id returns null from the lambda.
        return PresenterState { stubId, inflater, root, presenter ->
            val bd = when (stubId) {
                // empty car list
                49 ->  {
                    CarManageDefaultBinding.inflate(inflater, root, false).apply {
                        // 34: add-car event
                        addCarButton.setOnClickListener { presenter?.onPageEvent(34, null) }
                        this.root.setClickAction { }
                    }
                }
                else -> return@PresenterState null
            }
            bd.root
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned first because createPresenterParams, initRecycler and initEvent all read
        // binding.
        binding = CarManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar("车辆管理")
        initRecycler(binding)
        initEvent(binding)
        // The fetch starts before the observers attach, but LiveData still delivers its latest
        // value to a newly added observer.
        reloadCarList(viewModel)
        initObserver(viewModel)
    }

    private fun initEvent(viewBinding: CarManageBinding) {
        viewBinding.addCar.setOnClickListener { openAddCar(viewBinding) }

        // Registered during onCreate, because the Activity Result API requires registration before
        // the activity is started.
        forAddCarUpdate = registerActivityResultIfOk {
            // The "car" broadcast only goes out when the add screen returns an OK result.
            sendLocalBroadcastAction("car")
            reloadCarList(viewModel)
        }

        forCert = registerActivityResultIfOk {
            reloadCarList(viewModel)
        }
    }

    private fun reloadCarList(vm: ViewModel) {
        vm.getCarList(pageController)
    }

    private fun initObserver(vm: ViewModel) {
        vm.cars.observe(this, ::onCarListLoaded)
        vm.deleteResult.observe(this) { onDeleteResult(vm, it) }
        vm.setDefaultResult.observe(this) { onSetDefaultResult(vm, it) }
    }

    private fun onSetDefaultResult(vm: ViewModel, it: BaseResponse<String>?) {
        if (it.isValid()) {
            vm.getCarList(pageController)
        }
    }

    private fun onDeleteResult(vm: ViewModel, it: BaseResponse<String>?) {
        // A null or invalid response returns quietly, with no toast and no reload.
        if (!it.isValid()) {
            return
        }
        sendLocalBroadcastAction("car")
        // Shows the server's data string as the toast text.
        it?.data?.showToast()
        vm.getCarList(pageController)
    }

    override fun onPageEvent(id: Int, extra: Any?) {
        super.onPageEvent(id, extra)
        when(id) {
            // add-car event
            34 -> openAddCar(binding)
        }
    }

    private fun openAddCar(viewBinding: CarManageBinding) {
        // A missing adapter counts as zero; once the list holds five rows, a toast is shown
        // instead of the add screen.
        if (viewBinding.rv.adapter?.itemCount ?: 0 == 5) {
            "最多添加5辆".showToast()
            return
        }
        forAddCarUpdate.launch(Intent(this, AddCarActivity::class.java))
    }

    private fun onCarCertClick(car: Car) {
        val intent = Intent(this, CertActivity::class.java).apply {
            putExtra("plateNumber", car.plateNumber)
        }
        forCert.launch(intent)
    }

    private fun goDetail(car: Car) {
        // Only cars whose status equals CAR_CERT_ALREADY open the detail screen, which receives
        // the car's id.
        if (car.status == CAR_CERT_ALREADY) {
            val intent = Intent(this, CarDetailActivity::class.java)
            intent.putExtra("carId", car.id)
            startActivity(intent)
        } else {
            "车辆未认证".showToast()
        }
    }

    private fun onCarListLoaded(response: BaseResponse<List<Car>>?) {
        // A failed load returns early, so the previous list, count and page state stay as they
        // were.
        if (response == null || !response.isValid()) {
            return
        }
        // Null data is treated as empty: the empty stub is shown and the count reads "0辆".
        val cars = response.data ?: emptyList()
        if (cars.isEmpty()) {
            // empty state
            showStatus(49)
        } else {
            // content state
            showStatus(16)
        }
        binding.carNumbers.text = String.format("%d辆", cars.size)
        carAdapter.setCars(response.data)
    }

    private fun initRecycler(viewBinding: CarManageBinding) {
        viewBinding.rv.layoutManager = LinearLayoutManager(this)
        // The 10 dp gap is converted to pixels for the device's density.
        viewBinding.rv.addItemDecoration(SpacingDecoration(dpToPx(10f).toInt()))
        viewBinding.rv.adapter = carAdapter
    }

    class ViewModel : BaseViewModel() {
        /**
         * The private mutable holder and the public cars getter return the same object.
         */
        private val carList = MutableLiveData<BaseResponse<List<Car>>>()
        val cars: MutableLiveData<BaseResponse<List<Car>>> get() = carList
        val deleteResult = MutableLiveData<BaseResponse<String>>()
        val setDefaultResult = MutableLiveData<BaseResponse<String>>()

        fun deleteCar(car: Car) {
            // No load-state listener is passed here, so only getCarList drives the page's loading
            // state.
            deleteResult.require({
                Api.instance.createService(CarApi::class.java, "http://server.example:18080").deleteCar(car.id)
            })
        }

        fun getCarList(listener: LoadStateListener?) {
            carList.require({
                Api.instance.createService(CarApi::class.java, "http://server.example:18080").listCars()
            }, listener)
        }

        fun setDefault(car: Car) {
            setDefaultResult.require({
                Api.instance.createService(CarApi::class.java, "http://server.example:18080").setDefaultCar(car.id)
            })
        }
    }
}
