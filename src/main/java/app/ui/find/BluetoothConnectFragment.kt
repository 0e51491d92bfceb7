/*
 * A web fragment that loads a Bluetooth page for a building through a page bridge, then reports
 * the building id and token back to its host. Loading needs four things: the building id, the
 * token, the view binding and granted permission. connectIfReady checks all four and is called
 * from onViewCreated, initMap and startConnect, so whichever of these runs last starts the load.
 * When the page reports ready, connectListener gets the id and token on the main thread. The
 * loading dialog shown on each page start can also call it with two nulls.
 */
package app.ui.find

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import pelvivio.ui.poi.BlueToothPageLoader
import app.common.AppLogger
import app.databinding.FragmentBluetoothConnectBinding
import app.map.web.MapWebFragment
import app.map.web.WebPermissionClient
import app.ui.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BluetoothConnectFragment: MapWebFragment(), BlueToothPageLoader.PageListener {
    private var binding: FragmentBluetoothConnectBinding? = null
    private var buildingId: String? = null
    private var buildingToken: String? = null
    /**
     * The host must handle both cases: a real id and token when the page is ready, or two nulls
     * from the loading dialog's callback.
     */
    var connectListener:((String?, String?)->Unit)? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBluetoothConnectBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * This stays null until onViewCreated, so a connectIfReady call before then does nothing.
     */
    private var bluetoothBridge: BlueToothPageLoader? = null

    override fun getWebView(): WebView {
        return binding!!.webView
    }

    override fun getChromeClient(): WebPermissionClient {
        return WebPermissionClient(requireContext())
    }

    override fun getContainer(): FrameLayout {
        return binding!!.webParent
    }

    /**
     * Detaches the bridge before the web view is destroyed. It also dismisses any loading dialog
     * so the dialog does not outlive the fragment.
     */
    override fun onDestroy() {
        bluetoothBridge?.detach(getWebView())
        getWebView().destroy()
        progressDialog?.dismiss()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bluetoothBridge = BlueToothPageLoader(this)
        bluetoothBridge?.attach(getWebView())

        connectIfReady()
    }

    /**
     * This is created on the first page start and reused on later ones.
     */
    private var progressDialog: LoadingDialog? = null
    override fun initMap() {
        binding!!.webView.webViewClient = object: WebViewClient() {
            override fun onPageStarted(
                webView: WebView?,
                str: String?,
                bitmap: Bitmap?
            ) {
                super.onPageStarted(webView, str, bitmap)
                // Creating the dialog once means reloads reuse the same dialog and the same
                // callback instead of stacking new ones.
                if (progressDialog == null) {
                    progressDialog = LoadingDialog(requireContext())
                    progressDialog?.callback = {
                        connectListener?.invoke(null, null)
                    }
                }
                progressDialog?.showLoading(2, 5000L)
            }
        }

        // initMap may run after startConnect has already stored the id and token, so readiness is
        // checked again here.
        connectIfReady()
    }

    /**
     * Every call that finds all four conditions true calls loadBlueToothPage again. Calling this
     * repeatedly therefore reloads the page.
     */
    fun connectIfReady(){
        if(buildingToken != null && buildingId != null && binding != null && isPermissionGranted()){
            AppLogger.debug("install blue tooth page")
            bluetoothBridge?.loadBlueToothPage(buildingId!!, buildingToken)
        }
    }

    /**
     * If the fragment is not ready yet, the stored values are picked up later by onViewCreated or
     * initMap.
     */
    fun startConnect(buildingId:String, buildingToken: String){
        AppLogger.debug("start connect judge:$buildingId")
        this.buildingId = buildingId
        this.buildingToken = buildingToken
        connectIfReady()
    }

    /**
     * This may be called off the main thread. The listener always runs on the main thread:
     * directly if already there, otherwise through a launched coroutine. If either value is still
     * null, nothing is reported.
     */
    override fun onPageReady() {
        if(buildingId != null && buildingToken != null){
            if(Looper.myLooper() == Looper.getMainLooper()) {
                connectListener?.invoke(buildingId!!, buildingToken!!)
            }
            else{
                GlobalScope.launch(Dispatchers.Main) {
                    connectListener?.invoke(buildingId!!, buildingToken!!)
                }
            }
        }
    }
}
