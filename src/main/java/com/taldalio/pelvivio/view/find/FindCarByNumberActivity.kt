/*
 * Searches for a parked car by plate number and keeps a per-user history of searched plates. The
 * search button and the plate keyboard both end in onPlateNumConfirmed, which sends the lookup
 * through the nested ViewModel and saves the plate to history. Results come back through two
 * LiveData observers: carResult drives onCarFound, and historyList rebuilds the history chips.
 * onCarFound shows a car dialog, an out-of-range hint, or a no-car hint, and the last case may
 * also add a Bluetooth connect fragment. findCarNow is the single exit: it needs a poiId in the
 * latest carResult, opens ARFindCarActivity, closes every dialog and finishes.
 */
package com.taldalio.pelvivio.view.find

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.base.BaseActivity
import app.base.BaseViewModel
import app.data.FindCarHistory
import app.databinding.FindCarBinding2
import app.ui.find.BluetoothConnectFragment
import app.ui.find.FindCarDialog
import app.ui.find.HintDialog
import pelvivio.net.Api
import app.remote.api.CarApi
import pelvivio.net.JsonBodies
import app.repository.FindCarHistoryRepository
import app.repository.MyLocationRepository
import app.repository.UserRepository
import app.ui.view.toWgs84
import app.ui.LoadStateListener
import com.google.android.material.chip.Chip
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.FindCarResult
import com.taldalio.pelvivio.bean.isValid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FindCarByNumberActivity : BaseActivity() {

    /** view binding */
    private lateinit var binding: FindCarBinding2

    /** 查找车辆 view model */
    private val viewModel by lazy { obtainViewModel(ViewModel::class.java) }

    /**
     * Both dialogs are created the first time they are needed and reused for later results.
     * onDestroy dismisses whichever ones exist.
     */
    private var loadingDialog: FindCarDialog? = null
    private var hintDialog: HintDialog? = null

    /** 当前车牌号 */
    private var plateNumber: String? = null
    /**
     * This holds the Bluetooth fragment from the most recent no-car result. The hint dialog's
     * dismiss handler and findCarNow use it to call showFragment with false.
     */
    private var bluetoothDialog: BluetoothConnectFragment? = null
    /**
     * buildId and token keep the pair from the last response that started a Bluetooth connection.
     * onBluetoothConnect compares its arguments with them so that a callback for any other pair is
     * ignored.
     */
    private var buildId: String? = null
    private var token: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FindCarBinding2.inflate(layoutInflater).apply {
            setContentView(root)
            setupToolbar("车牌找车")

            // 设置车牌输入控件
            val keyboard = carNumberKeyboard
            carNumberEditText.setupWithKeyboard(keyboard)
            carNumberEditText.setMode(2)
            carNumberEditText.dontCheckByType = true
            carNumberEditText.confirmCallback = { plateNum, _ -> onPlateNumConfirmed(plateNum) }

            // 立即查找按钮
            findCarNow.setOnClickListener { onSearchClick(it) }
        }

        // 查询完成的回调
        viewModel.historyList.observe(this) { onHistoryLoaded(it.orEmpty()) }
        viewModel.carResult.observe(this) { onCarFound(it) }

        // 加载历史记录
        viewModel.queryHistoryList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here stops a dialog that is still showing from outliving the activity's
        // window.
        loadingDialog?.dismiss()
        hintDialog?.dismiss()
    }

    /** 立即查找按钮的点击事件 */
    private fun onSearchClick(view: View) {
        binding.carNumberEditText.confirmPlate()
    }

    /** 车牌号确认后回调 */
    private fun onPlateNumConfirmed(plateNum: String) {
        // plateNumber is the text the car dialog displays. insertPlateNum saves the plate and then
        // reloads the chips.
        viewModel.findCarConfirm(plateNum, pageController)
        plateNumber = plateNum
        viewModel.insertPlateNum(plateNum)
    }

    /** 找到车辆后回调 */
    private fun onCarFound(resp: BaseResponse<FindCarResult>?) {
        // There are three outcomes. A valid response with inRange true shows the car dialog. A
        // valid response with inRange false or null shows the not-in-range hint. An invalid
        // response, or one with null data, shows the no-car hint.
        if (resp.isValid() && resp?.data != null) {
            if (resp?.data!!.inRange == true) {
                // 停车场内找到车辆
                val dialog = loadingDialog ?: FindCarDialog(this).apply {
                    callback = { findCarNow() }
                }
                loadingDialog = dialog
                // With no stored plate, the dialog is still kept in loadingDialog but is not
                // shown.
                val plate = plateNumber ?: return
                dialog.showCarInfo(plate, resp.data)
            } else {
                // 提示车辆不在范围内
                val dialog = hintDialog ?: HintDialog(this)
                hintDialog = dialog
                dialog.showHint(getString(com.taldalio.pelvivio.R.string.notInRangeHint))
            }
        } else {
            // 未找到车辆
            val dialog = hintDialog ?: HintDialog(this).apply {
                setOnDismissListener { onBluetoothDialogDismiss(it) }
            }

            hintDialog = dialog
            dialog.showHint(getString(com.taldalio.pelvivio.R.string.noCarHint))

            // An invalid response can still carry data. Bluetooth starts only if both buildID and
            // token are present; for example, buildID "B1" with a null token shows the hint alone.
            resp?.data?.let {
                if (it.buildID != null && it.token != null) {
                    // 开启蓝牙弹框
                    val bluetoothDialog = BluetoothConnectFragment().apply {
                        connectListener = { buildId, token ->
                            onBluetoothConnect(buildId, token)
                        }
                    }
                    this.bluetoothDialog = bluetoothDialog
                    showFragment(
                        R.id.bluetoothConnect,
                        bluetoothDialog,
                        true
                    )
                    // The pair is stored before startConnect, so a connect callback that fires
                    // during startConnect already finds matching values.
                    buildId = it.buildID
                    token = it.token
                    this.bluetoothDialog?.startConnect(it.buildID, it.token)
                }
            }
        }
    }

    /** 提示弹框消失的时候回调：把蓝牙弹框也隐藏掉 */
    private fun onBluetoothDialogDismiss(it: DialogInterface) {
        bluetoothDialog?.let {
            showFragment(
                R.id.bluetoothConnect,
                it,
                false
            )
        }
    }

    /** 蓝牙连接成功后回调 */
    private fun onBluetoothConnect(buildId: String?, token: String?) {
        // Before any no-car response the stored pair is null, so every callback is ignored until
        // one arrives.
        if (buildId == this.buildId && token == this.token && buildId != null && token != null) {
            findCarNow()
        }
    }

    /** 加载到车牌历史记录后回调 */
    private fun onHistoryLoaded(list: List<FindCarHistory>) {
        // Clearing first means each reload replaces the chips instead of adding duplicates.
        binding.findHistoryChips.removeAllViews()
        list.forEach { findCarHistory ->
            val chip = Chip(this@FindCarByNumberActivity).also {
                it.text = findCarHistory.plateNum
                it.id = View.generateViewId()
            }
            binding.findHistoryChips.addView(chip)

            chip.setOnClickListener { onHistoryChipClick(chip) }
        }
    }

    /** 点击车牌历史记录后回调 */
    private fun onHistoryChipClick(chip: Chip) {
        // A tap only fills in the input; the search still needs a confirm.
        binding.carNumberEditText.setPlateNum(chip.text.toString())
    }

    /** With Augment Reality 前往找车导航页面 */
    private fun findCarNow() {
        // If there is no poiId, the method returns early, and the screen and any open dialogs stay
        // as they are.
        val poiId = viewModel.carResult.value?.data?.poiId ?: return
        ARFindCarActivity.start(this, poiId)

        loadingDialog?.dismiss()
        hintDialog?.dismiss()
        bluetoothDialog?.let { showFragment(R.id.bluetoothConnect, it, false) }
        finish()
    }

    /** view model */
    class ViewModel : BaseViewModel() {

        val historyList = MutableLiveData<List<FindCarHistory>>()
        val carResult = MutableLiveData<BaseResponse<FindCarResult>>()

        /** 根据车牌号查车 */
        fun findCarConfirm(
            number: String,
            loadStateListener: LoadStateListener?,
        ) {
            // If there is no known location, latitude and longitude are sent as null values in the
            // body.
            val latLng = MyLocationRepository.instance.getLatestLocation()
                ?.toWgs84()

            val body = JsonBodies.toJsonBody(mapOf(
                "plateNo" to number,
                "latitude" to latLng?.latitude,
                "longitude" to latLng?.longitude
            ))

            carResult.require({
                val carApi =
                    Api.instance.createService(CarApi::class.java, "http://findcar.example:18080")
                carApi.findCarLocation(body)
            }, loadStateListener)
        }

        /** 插入车牌号记录 */
        fun insertPlateNum(number: String) {
            // When there is no current user, nothing is inserted and the history is not reloaded.
            scope.launch {
                val userId =
                    UserRepository.instance.getCurrentUserId()?.toString() ?: return@launch
                FindCarHistoryRepository.instance.insert(number, userId)
                // queryHistoryList may write historyList.value directly, which LiveData allows
                // only on the main thread, so the call is moved to Main.
                withContext(Dispatchers.Main) { queryHistoryList() }
            }
        }

        /** 加载车牌号记录 */
        fun queryHistoryList() {
            val userId =
                UserRepository.instance.getCurrentUserId()?.toString()
            if (userId == null) {
                // The empty list clears the chips when no user is signed in.
                historyList.value = emptyList()
                return
            }
            historyList.require({
                FindCarHistoryRepository.instance
                    .searchLatest(userId)
            })
        }
    }
}
