/*
 * Lets the user photograph or pick a vehicle license, runs recognition on it, shows the recognized
 * fields and submits them for vehicle certification. A tap on the photo opens a hint dialog, then
 * a camera-or-gallery choice, then PhotoPicker with request code 18. onActivityResult passes the
 * chosen path to ViewModel.ocrPhoto, which uploads the file, queries recognition with the uploaded
 * URL and publishes an OcrInfo that is bound into the layout. A tap on the title validates those
 * fields against the plate number from the intent and calls confirmInfoRight. A valid response
 * broadcasts "cert", returns RESULT_OK and closes the screen.
 */
package com.taldalio.pelvivio.view.cert

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.base.AutoSizeDialog
import app.base.BaseViewModel
import app.common.AppLogger
import app.ui.view.loadImageUrlSimple
import app.ui.view.sendLocalBroadcastAction
import app.ui.view.showToast
import app.databinding.CertBinding
import pelvivio.ui.poi.PhotoPicker
import pelvivio.net.Api
import pelvivio.net.JsonBodies
import app.remote.api.CarApi
import app.repository.FileRepository
import app.ui.LoadStateListener
import app.dialog.action.ActionDialog
import app.ui.dialog.CertHintDialog
import com.google.gson.Gson
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.OcrInfo
import com.taldalio.pelvivio.bean.PhotoUploadResponse
import com.taldalio.pelvivio.bean.isValid
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Both dialogs are created on first use, reused afterwards and dismissed in onDestroy.
 */
class CertActivity : AutoSizeDialog() {
    /**
     * Assigned once in onCreate from the required "plateNumber" extra and compared, ignoring case,
     * with the recognized number.
     */
    private var plateNumber: String? = null
    private lateinit var binding: CertBinding
    private var confirmDialog: CertHintDialog? = null
    private var pickDialog: ActionDialog? = null
    private val viewModel by lazy { obtainViewModel(ViewModel::class.java) }

    companion object

    private fun submitCert() {
        // Case is ignored on both sides, so "ab123" matches "AB123". With no recognition result
        // yet, the left side is null and never equals the non-null plate number, so submission is
        // blocked until a photo is recognized.
        if (binding.ocrInfo?.number?.uppercase() != plateNumber?.uppercase()) {
            AppLogger.debug("${binding.ocrInfo?.number}---${plateNumber}")
            "车牌号不一致，请重新上传".showToast()
            return
        }
        // The checks run in order and return at the first failure, so only one toast appears per
        // tap.
        if (TextUtils.isEmpty(binding.ocrInfo?.licenseFront)) {
            "请上传行驶证".showToast()
            return
        }
        if (TextUtils.isEmpty(binding.ocrInfo?.vin)) {
            "请输入车辆识别代号".showToast()
            return
        }
        if (TextUtils.isEmpty(binding.ocrInfo?.model)) {
            "请输入品牌型号".showToast()
            return
        }
        // Reached only when every check passes, and ocrInfo is non-null because its number matched
        // the non-null plate number.
        binding.ocrInfo?.also { viewModel.confirmInfoRight(it, pageController) }
    }

    private fun confirmUploadLicense() {
        if (pickDialog == null) {
            pickDialog = ActionDialog(this).apply {
                // Camera (confirm) and gallery (cancel) both use request code 18, the only code
                // onActivityResult handles. Each callback also closes the hint dialog and this
                // dialog.
                confirmCallback = {
                    PhotoPicker.openCamera3(this@CertActivity, 18)
                    confirmDialog?.dismiss()
                    this.dismiss()
                }
                cancelCallback = {
                    PhotoPicker.openGallery2(
                        this@CertActivity,
                        18,
                        true
                    )
                    confirmDialog?.dismiss()
                    this.dismiss()
                }
            }
        }
        pickDialog?.show()
    }

    private fun CertBinding.bindClickListeners() {
        photoView.setOnClickListener {
            if (confirmDialog == null) {
                confirmDialog = CertHintDialog(this@CertActivity).apply {
                    // Chains the hint dialog to the camera-or-gallery choice.
                    callback = this@CertActivity::confirmUploadLicense
                }
            }
            confirmDialog?.show()
        }
        // The title text serves as the submit button.
        titleText.setOnClickListener {
            submitCert()
        }
    }

    //region lifecycle
    override fun isPresenterEnabled() = false

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        binding = CertBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar("车辆认证")
        binding.bindClickListeners()
        observeViewModel()

        // requireNotNull throws IllegalArgumentException when the extra is missing, so callers
        // must always pass "plateNumber".
        plateNumber =
            requireNotNull(intent.getStringExtra("plateNumber")) { "plateNum must not be null" }.also {
                AppLogger.debug("----------${it}")
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any open dialog so it does not outlive the activity's window.
        confirmDialog?.dismiss()
        pickDialog?.dismiss()
    }
    //endregion

    private fun observeViewModel() {
        // Every published value replaces the bound data, so a null after a failed recognition
        // clears any fields shown earlier.
        viewModel.ocrInfoLiveData.observe(this) { binding.ocrInfo = it }
        viewModel.responseLiveData.observe(this) {
            // Null or invalid responses are ignored here, and only a valid one ends the screen.
            it?.takeIf { it.isValid() }?.also {
                sendLocalBroadcastAction("cert")
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(18==requestCode){
            val result = PhotoPicker.getSelectedMedia(resultCode, data)
            // Only exactly one picked item is used. A cancel returns zero items, and that case is
            // ignored.
            if (result.size == 1) {
                onPhotoPicked(PhotoPicker.run { result[0].getPicturePath() })
            }
        }
    }

    private fun onPhotoPicked(path: String?) {
        AppLogger.debug("path:$path")
        if (path == null) {
            "无法获得图片路径".showToast()
            return
        }
        // The local image is previewed at once, before recognition finishes.
        binding.photoView.loadImageUrlSimple(path)
        viewModel.ocrPhoto(path, pageController)
    }


    class ViewModel:BaseViewModel(){
        val ocrInfoLiveData = MutableLiveData<OcrInfo?>()
        val responseLiveData = MutableLiveData<BaseResponse<*>?>()

        /**
         * Makes two network calls in sequence: upload first, then recognition using the returned
         * URL. The loading state is shown on Main first and hidden in finally on every path,
         * including thrown exceptions.
         */
        fun ocrPhoto(path:String,loadStateListener: LoadStateListener?) {
            scope.launch {
                withContext(Dispatchers.Main){ loadStateListener?.showLoading() }
                try {
                    val baseResponse = FileRepository.instance.uploadPhoto(path)
                    with(baseResponse.data as PhotoUploadResponse?){
                        // Recognition runs only when the upload is valid and returned a non-empty
                        // URL. Otherwise the upload's message is shown and the published OcrInfo
                        // is left unchanged.
                        if(baseResponse.isValid()&&!TextUtils.isEmpty(this?.fileUrl)){
                            Api.instance.createService(CarApi::class.java, "http://api.example:18080").queryVehicleLicense(JsonBodies.toJsonBody(mapOf(
                                "drivingLicenseFront" to this?.fileUrl,
                            ))).also {
                                if(it.isValid()&&null!=it.data){
                                    withContext(Dispatchers.Main){
                                        // The uploaded URL becomes licenseFront, which submitCert
                                        // requires to be non-empty and confirmInfoRight sends as
                                        // drivingLicenseFront.
                                        ocrInfoLiveData.value = Gson().fromJson(it.data, OcrInfo::class.java).also {
                                            it.licenseFront = this@with?.fileUrl
                                        }
                                    }

                                } else {
                                    it.msg?.showToast()
                                    // A failed recognition publishes null, which clears the shown
                                    // fields and blocks submission.
                                    ocrInfoLiveData.value=null
                                }
                            }
                        }else{
                            baseResponse.msg?.showToast()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    "网络异常".showToast()
                } finally {
                    withContext(Dispatchers.Main){ loadStateListener?.hideLoading() }
                }
            }
        }

        /**
         * Sends the four fields submitCert validated. The plate number comes from the recognized
         * info, which already matched the intent's value.
         */
        fun confirmInfoRight(info: OcrInfo, loadStateListener: LoadStateListener?) {
            val body = JsonBodies.toJsonBody(
                mapOf(
                    "carBrand" to info.model,
                    "drivingLicenseFront" to info.licenseFront,
                    "plateNumber" to info.number,
                    "vin" to info.vin,
                )
            )
            // The observer in the activity reacts to the values this request places in
            // responseLiveData.
            responseLiveData.require({
                Api.instance.createService(CarApi::class.java, "http://api.example:18080")
                    .submitCarAttestation(body)
            }, loadStateListener)
        }

    }

}
