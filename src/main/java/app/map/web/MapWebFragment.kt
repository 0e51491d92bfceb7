/*
 * Base fragment hosting a map page in a QbSdk WebView, with a JsBridge carrying calls between the
 * page and the app. Subclasses supply the WebView, its chrome client, the container and initMap.
 * onViewCreated builds the bridge, then starts the map at once if location and camera permissions
 * are held. If they are not, it requests them with code 1285, and EasyPermissions reruns
 * afterPermissionGranted once all of them are granted. onDestroy tears down the bridge before the
 * WebView.
 */
package app.map.web

import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.base.BaseFragment
import app.common.AppLogger
import app.image.request.PermissionGroups
import app.image.request.showFragmentPermissionRationale
import app.ui.view.showToast
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebView
import org.json.JSONObject
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import web.beacon.bridge.JsBridge

abstract class MapWebFragment : BaseFragment(), JsBridge.JsCallback,
    EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    var jsBridge: JsBridge? = null
    /**
     * Set to true only in afterPermissionGranted, just before initMap runs.
     */
    private var permissionGranted = false
    abstract fun getWebView(): WebView
    abstract fun getChromeClient(): WebPermissionClient
    abstract fun getContainer(): FrameLayout
    abstract fun initMap()

    fun isPermissionGranted() = permissionGranted

    // 请求码需与下方 requestPermissions 使用的一致
    @AfterPermissionGranted(1285)
    fun afterPermissionGranted() {
        // On API 29 and later a disabled GPS provider only shows a toast; the map still starts.
        if (Build.VERSION.SDK_INT >= 29){
            val locationManager = ContextCompat.getSystemService(
                requireContext(), LocationManager::class.java) as LocationManager
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
                "请您先开启gps,否则蓝牙不可用".showToast()
            }
        }
        permissionGranted = true
        initMap()
    }



    override fun onDetail(details: String?) {

    }

    override fun onCall(phone: String?) {

    }

    /**
     * Expects JSON with title, desc and link keys; bad JSON or any missing key throws into the
     * catch, and nothing is shared.
     */
    override fun onShare(shareInfo: String?) {
        shareInfo?: return

        try {
            val json = JSONObject(shareInfo)
            val title = json.getString("title")
            val content = json.getString("desc")
            val link = json.getString("link")

            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/html"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, title)
            // The shared text is the description and the link joined by a space.
            shareIntent.putExtra(Intent.EXTRA_TEXT, "$content $link")
            startActivity(Intent.createChooser(shareIntent, "分享到"))

        }catch (e: Exception){
            // do nothing
        }
    }

    override fun onRationaleAccepted(rc: Int) {
        AppLogger.verbose("onRationaleAccepted")

    }

    override fun onPermissionsDenied(rc: Int, perms: MutableList<String>) {
        AppLogger.verbose("onPermissionsDenied")
        "无法获取权限，室内地图无法使用".showToast()
    }

    /**
     * The TBS settings go to QbSdk here in onCreate, ahead of onViewCreated where the WebView is
     * first used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val map = HashMap<String, Any>()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)
    }

    override fun onDestroy() {
        AppLogger.debug("on destroy")
        // The bridge is destroyed and its callback cleared before the WebView it wraps is
        // destroyed.
        jsBridge?.destroy()
        jsBridge?.setCallback(null)
        jsBridge = null
        getWebView().setWebChromeClient(null)
        getWebView().destroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.debug("onDestroyView:${javaClass.simpleName}")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        AppLogger.debug("onRequestPermissionsResult")
        // Forwarding the result lets EasyPermissions call the PermissionCallbacks and the method
        // annotated with 1285.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is this fragment, so the page's detail, call and share requests land in the
        // overrides above.
        jsBridge = JsBridge(requireActivity(),getWebView(), getContainer())
        jsBridge?.setCallback(this)

        if (EasyPermissions.hasPermissions(requireContext(), *PermissionGroups.locationCameraPermissions)) {
            afterPermissionGranted()
        } else {
            AppLogger.verbose("requestPermissions")
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(
                showFragmentPermissionRationale(
                    this,
                    "室内地图需要打开定位和相机权限",
                    1285,
                    *PermissionGroups.locationCameraPermissions
                )
            )
        }

        // The chrome client is set after the permission step, so when permissions were already
        // held, initMap runs before the client is attached.
        getWebView().setWebChromeClient(getChromeClient())
    }

    override fun onPermissionsGranted(rc: Int, perms: MutableList<String>) {
        AppLogger.verbose("onPermissionsGranted")
        // The @AfterPermissionGranted(1285) handler starts the map once every permission is
        // granted; a partial grant leaves it off.
    }

    override fun onRationaleDenied(rc: Int) {
        "无法获取权限，室内地图无法使用".showToast()
        AppLogger.verbose("onRationaleDenied")
    }
}
