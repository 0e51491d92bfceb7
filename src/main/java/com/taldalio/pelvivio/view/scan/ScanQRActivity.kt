/*
 * Reads a charging-port code, either from the camera through the ZXing scanner or from typed
 * input, and sends it to the charging API through the nested view model. The code's path is: a
 * scan or a submit tap calls submitCode, which calls confirmChargingDevice, which fills
 * chargingResult, and the observer set in onCreate passes that to handleChargingResult.
 * handleChargingResult then opens either the confirmation screen or the error screen. The scanning
 * and flashOn flags are mirrored into the binding and the scanner view. zxingView stays null until
 * camera permission exists, so every scanner call before that does nothing.
 */
package com.taldalio.pelvivio.view.scan

import com.taldalio.pelvivio.bean.TYPE_DEVICE_IDLE
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import app.base.BaseActivity
import app.base.BaseViewModel
import app.databinding.ScanQRBinding
import pelvivio.net.Api
import app.remote.api.ChargingApi
import app.image.request.PermissionGroups
import app.image.request.showActivityPermissionRationale
import app.ui.LoadStateListener
import app.common.AppLogger
import app.ui.view.registerActivityResultIfOk
import app.ui.view.showToast
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.BaseResponse
import com.taldalio.pelvivio.bean.ChargingDeviceInfo
import com.taldalio.pelvivio.bean.isValid
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.core.ScanBoxView
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class ScanQRActivity : BaseActivity(),
    QRCodeView.Delegate,
    EasyPermissions.PermissionCallbacks,
    EasyPermissions.RationaleCallbacks {

    /**
     * Holds the latest device lookup response in LiveData, so the activity reacts by observing it
     * rather than through a return value.
     */
    class ScanViewModel : BaseViewModel() {

        val chargingResult = MutableLiveData<BaseResponse<ChargingDeviceInfo>>()

        fun confirmChargingDevice(content: String?, listener: LoadStateListener) {

            // The service is built inside callAction for each request, and a null code is replaced
            // before the call so scanChargingPort always receives a non-null string.
            chargingResult.require(
                callAction = {
                    var api = Api.instance.createService(
                        ChargingApi::class.java,
                        "https://charging.example:18080"
                    )
                    api.scanChargingPort(content ?: "")
                },
                loadStateListener = listener)
        }

    }

    /**
     * Lazy, so the view model is obtained on first use, after the activity exists.
     */
    private val viewModel by lazy { obtainViewModel(ScanViewModel::class.java) }


    /**
     * The layout calls these actions through binding.callback, which initView sets.
     */
    interface ScanActionListener {

        fun onSubmit()

        fun onFlashToggle()
    }

    private lateinit var binding: ScanQRBinding
    private var zxingView: ZXingView? = null
    /**
     * This flag is the source of truth for recognition, and onStart reads it to resume spotting
     * after the camera restarts.
     */
    private var scanning = false
    private var flashOn = false
    /**
     * Assigned in onCreate and used by handleChargingResult, so it must be set before any response
     * can be observed.
     */
    private lateinit var chargingLauncher: ActivityResultLauncher<Intent>

    private val actionListener = object : ScanActionListener {

        override fun onSubmit() {
            submitCode()
        }

        override fun onFlashToggle() {
            setFlashOn(!flashOn)
        }
    }

    override fun onScanQRCodeOpenCameraError() {
        AppLogger.error("onScanQRCodeOpenCameraError")
    }

    /**
     * EasyPermissions calls this method again once every permission requested under code 16 is
     * granted, and onCreate calls it directly when the permissions are already held.
     */
    @AfterPermissionGranted(16) // 在有相机权限的情况下执行下列代码
    private fun assignZxing() {
        zxingView = binding.scannerView
        setScanning(true)
    }

    /**
     * A null text means the submit button was tapped, so the typed input is used, while the
     * scanner passes its decoded string instead.
     */
    fun submitCode(text: String? = null) {
        var code = text
        if (text == null) {
            code = binding.inputText.text.toString()
        }
        viewModel.confirmChargingDevice(code, pageController)
    }

    private fun onScanToggleClick(v: View) {
        setScanning(!scanning)
    }

    private fun onSubmitClick(v: View) {
        submitCode()
    }

    /**
     * Only valid responses are handled. An idle or null status opens confirmation with the device
     * info, any other status opens the error screen with that status, and a valid response without
     * data opens the error screen with 16.
     */
    private fun handleChargingResult(result: BaseResponse<ChargingDeviceInfo>?) {

        if (result.isValid()) {
            result?.data?.let {
                if (it.status == TYPE_DEVICE_IDLE || it.status == null) {
                    val intent: Intent = Intent(this, ChargingConfirmActivity::class.java)
                    intent.putExtra("deviceInfo", it)
                    chargingLauncher.launch(intent)
                } else {
                    ScanErrorActivity.start(
                        this,
                        it.status
                    )
                }

            } ?: ScanErrorActivity.start(
                this,
                16
            )
        }
    }

    /**
     * The title toggles recognition and the hint submits the typed code.
     */
    private fun bindClickListeners(binding: ScanQRBinding) {
        binding.titleText.setOnClickListener(::onScanToggleClick)
        binding.hintText.setOnClickListener(::onSubmitClick)
    }

    private fun initView(binding: ScanQRBinding) {
        setupToolbar("扫一扫")

        binding.callback = actionListener

        binding.scannerView.setDelegate(this)
    }

    /**
     * The flag, the binding and the torch change together, and before zxingView is assigned only
     * the flag and the binding change.
     */
    fun setFlashOn(on: Boolean) {
        flashOn = on
        binding.torchOn = on
        if (on) {
            zxingView?.openFlashlight()
        } else {
            zxingView?.closeFlashlight()
        }
    }

    /**
     * Recognition and the scan box frame start or stop together with the flag and the binding.
     */
    fun setScanning(scan: Boolean) {
        scanning = scan
        binding.scanning = scan
        if (scan) {
            zxingView?.startSpotAndShowRect()
        } else {
            zxingView?.stopSpotAndHiddenRect()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_scanqr)
        setContentView(binding.root)

        initView(binding)
        bindClickListeners(binding)

        // 没有相机权限时先申请，否则直接初始化扫描
        if (!EasyPermissions.hasPermissions(this, *PermissionGroups.cameraPermissions())) {
            EasyPermissions.requestPermissions(
                showActivityPermissionRationale(
                    this,
                    "扫描二维码需要打开相机和散光灯的权限",
                    16,
                    *PermissionGroups.cameraPermissions()
                )
            )
        } else {
            assignZxing()
        }

        // When the confirmation screen returns an OK result, this screen finishes as well.
        chargingLauncher = registerActivityResultIfOk { finish() }

        viewModel.chargingResult.observe(this) {
            handleChargingResult(it)
        }
    }

    override fun onDestroy() {
        // The scanner is released before the base class tears down the activity.
        zxingView?.onDestroy()

        super.onDestroy()
    }

    /**
     * 处理扫描相机图像
     */
    override fun onScanQRCodeSuccess(result: String?) {
        AppLogger.debug("scanQRResult:$result")
        submitCode(result)
    }

    // zxing的qrcode api
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        // Appends the dark-environment hint once and strips it again when the light returns. For
        // example, a tip "Align code" becomes "Align code" plus the hint while dark, and is cut
        // back to "Align code" when bright. An empty tip is left untouched.
        val tipText: ScanBoxView? = zxingView?.scanBoxView

        if (tipText == null) {
            return
        }
        val tipTextStr = tipText.tipText
        if (TextUtils.isEmpty(tipTextStr)) {
            return;
        }

        if (isDark) {
            if (!tipTextStr.contains("\n环境过暗，请打开闪光灯")) {
                tipText.setTipText(tipTextStr + "\n环境过暗，请打开闪光灯");
            }
        } else {
            if (tipTextStr.contains("\n环境过暗，请打开闪光灯")) {
                val str = tipTextStr.substring(
                    0, tipTextStr.indexOf("\n环境过暗，请打开闪光灯")
                )
                tipText.setTipText(str);
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // EasyPermissions会将权限请求的处理自动分发到对应的回调方法中
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)

    }

    override fun onRationaleAccepted(requestCode: Int) {
        AppLogger.info("onRationaleAccepted")
    }


   override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
       AppLogger.info("onPermissionsGranted")
   }

    override fun onRationaleDenied(requestCode: Int) {
        AppLogger.info("onRationaleDenied")
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
      AppLogger.info("onPermissionsDenied")
        "请前往设置打开相机和散光灯权限".showToast()
        // Without camera access the screen can't scan, so it shows the settings toast and leaves.
        onBackPressed()
    }

    override fun onStart() {
        super.onStart()
        zxingView?.startCamera() // 打开后置摄像头开始预览，但是并未开始识别
        // The camera restarts in onStart, so recognition that was on before the activity stopped
        // is turned back on here.
        if(scanning){
            zxingView?.startSpotAndShowRect()
        }
    }

    override fun onStop() {

        // The camera is released whenever the activity is not visible, and onStart opens it again.
        zxingView?.stopCamera()

        super.onStop()
    }
}
