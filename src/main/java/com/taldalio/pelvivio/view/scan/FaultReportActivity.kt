/*
 * Collects a fault report and submits it. onCreate decodes the charger from the extra, builds one
 * chip per fault reason and wires the photo grid and submit button. The photos list is the shared
 * state: onAddPhotoClick and onActivityResult fill it, onDeletePhoto shrinks it, and each change
 * is pushed back to the grid. submit checks the charger, chip and description, then hands
 * everything to FaultViewModel, whose result LiveData closes the screen on a valid response.
 */
package com.taldalio.pelvivio.view.scan

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.base.BaseActivity
import app.base.BaseViewModel
import app.databinding.FaultReasonChipBinding
import app.databinding.FaultReportBinding
import app.dialog.action.ActionDialog
import app.remote.api.ChargingApi
import app.repository.FileRepository
import app.ui.LoadStateListener
import app.ui.view.showToast
import com.google.android.material.chip.Chip
import com.google.gson.Gson
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.ChargingDeviceInfo
import com.taldalio.pelvivio.bean.isValid
import com.taldalio.pelvivio.vo.PhotoVO
import com.taldalio.pelvivio.widget.PhotoSelectWidget
import pelvivio.net.Api
import pelvivio.net.JsonBodies
import pelvivio.ui.poi.PhotoPicker

/**
 * Reports a fault of the charger in extra `json` (ChargingDeviceInfo as JSON), opened from
 * ChargingConfirmActivity: a fault type chip, a description and up to 3 photos. The photos are
 * uploaded through FileRepository.uploadPhoto, then ChargingApi.reportRepair gets the report; on
 * success the screen closes with RESULT_OK.
 */
class FaultReportActivity : BaseActivity(), PhotoSelectWidget.Callback {
    /**
     * Assigned in onCreate before any listener that reads it is set.
     */
    private lateinit var binding: FaultReportBinding
    /**
     * Null when the extra is missing; submit then refuses to send.
     */
    private var deviceInfo: ChargingDeviceInfo? = null
    /**
     * Built on the first add tap and reused; onDestroy dismisses it so no dialog outlives the
     * activity.
     */
    private var pickDialog: ActionDialog? = null
    /**
     * Never holds more than MAX_PHOTOS entries; the grid gets a new list built from it on each
     * change.
     */
    private val photos = mutableListOf<PhotoVO>()
    private val viewModel by lazy { obtainViewModel(FaultViewModel::class.java) }

    companion object {
        private const val MAX_PHOTOS = 3
        /**
         * Camera and gallery share this code, so onActivityResult handles both the same way.
         */
        private const val REQUEST_PHOTO = 19
        /**
         * The chip text itself is sent as faultType, so these strings are what the report carries.
         */
        private val faultReasons = listOf("无法充电", "充电中断", "充电枪损坏", "屏幕无显示", "其他")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FaultReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar("故障上报")

        // A missing extra gives null; malformed JSON makes Gson throw.
        deviceInfo = intent.getStringExtra("json")?.let { Gson().fromJson(it, ChargingDeviceInfo::class.java) }
        binding.chargingDeviceInfo = deviceInfo

        // With single selection, checkedChipId names at most one chip.
        binding.faultTypeGroup.isSingleSelection = true
        faultReasons.forEach { reason ->
            FaultReasonChipBinding.inflate(layoutInflater, binding.faultTypeGroup, true).root.apply {
                text = reason
                isCheckable = true
            }
        }
        binding.photoSelector.callback = this
        // The binding's phoneText field holds the layout's submit button (id submit).
        binding.phoneText.setOnClickListener { submit() }

        viewModel.result.observe(this) {
            // Only a valid response closes the screen; any other result leaves the form as it was.
            if (it.isValid()) {
                "提交成功".showToast()
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pickDialog?.dismiss()
    }

    private fun submit() {
        val info = deviceInfo ?: run {
            "未获取到充电枪信息".showToast()
            return
        }
        // With no chip checked this is View.NO_ID, for which findViewById returns null, so
        // faultType is null.
        val checked = binding.faultTypeGroup.checkedChipId
        val faultType = binding.faultTypeGroup.findViewById<Chip>(checked)?.text?.toString()
        if (faultType == null) {
            "请选择故障类型".showToast()
            return
        }
        val description = binding.descInput.text.toString()
        if (TextUtils.isEmpty(description)) {
            "请输入故障描述".showToast()
            return
        }
        // Photos without an imagePath are dropped from the upload list.
        viewModel.report(
            mapOf(
                "deviceId" to info.deviceId,
                "pileNumber" to info.pileNumber,
                "portNumber" to info.portNumber,
                "faultType" to faultType,
                "description" to description,
                "type" to "1"
            ),
            photos.mapNotNull { it.imagePath },
            pageController
        )
    }

    override fun onAddPhotoClick() {
        // Checked before the dialog opens, so with 3 photos neither camera nor gallery is offered.
        if (photos.size >= MAX_PHOTOS) {
            "最多上传${MAX_PHOTOS}张图片".showToast()
            return
        }
        // The callbacks read photos.size when tapped, not when built, so the gallery limit follows
        // the current count: with 1 photo chosen it allows 2.
        if (pickDialog == null) {
            pickDialog = ActionDialog(this).apply {
                // Confirm opens the camera, cancel the gallery; both close the dialog afterwards.
                confirmCallback = {
                    PhotoPicker.openCamera3(this@FaultReportActivity, REQUEST_PHOTO)
                    this.dismiss()
                }
                cancelCallback = {
                    PhotoPicker.openGallery2(this@FaultReportActivity, REQUEST_PHOTO,
                        maxSelectNum = MAX_PHOTOS - photos.size)
                    this.dismiss()
                }
            }
        }
        pickDialog?.show()
    }

    override fun onSelectPhoto(photoVO: PhotoVO) {
    }

    override fun onDeletePhoto(photoVO: PhotoVO) {
        // Removes the first entry equal to the tapped photo, then rebuilds the grid.
        photos.remove(photoVO)
        binding.photoSelector.setPhotos(photos)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are left to the base class.
        if (requestCode != REQUEST_PHOTO) return
        PhotoPicker.getSelectedMedia(resultCode, data).forEach { media ->
            val path = PhotoPicker.run { media.getPicturePath() }
            // Picks beyond the cap are dropped without notice: with 2 photos and 3 returned, only
            // the first is added. The same path fills both PhotoVO path fields.
            if (photos.size < MAX_PHOTOS) photos.add(PhotoVO(path, path, media))
        }
        // Runs even when nothing was added, which leaves the grid unchanged.
        binding.photoSelector.setPhotos(photos)
    }

    class FaultViewModel : BaseViewModel() {
        /**
         * Carries either the failed upload response or the report response.
         */
        val result = MutableLiveData<BaseResponse<*>>()

        /**
         * Uploads the photos first (a failed upload ends the report with that response), then
         * sends the report with their urls, comma separated, as `images`.
         */
        fun report(fields: Map<String, Any?>, paths: List<String>, listener: LoadStateListener?) {
            result.require({
                // Uploads run one after another in list order; on the first invalid upload that
                // response becomes the result, and later photos and the report are skipped.
                val urls = paths.map { path ->
                    val uploaded = FileRepository.instance.uploadPhoto(path)
                    if (!uploaded.isValid()) return@require uploaded
                    // A valid upload without data or fileUrl yields null, which filterNotNull
                    // removes below.
                    uploaded.data?.fileUrl
                }
                // Adding the pair makes a new map; with no photos images is empty, with two it is
                // "url1,url2".
                Api.instance.createService(ChargingApi::class.java, "http://charging.example:18080")
                    .reportRepair(JsonBodies.toJsonBody(fields + ("images" to urls.filterNotNull().joinToString(","))))
            }, listener)
        }
    }
}
