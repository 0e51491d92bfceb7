/*
 * Hosts a web-based indoor map and runs indoor navigation between a start and an end point of
 * interest. A caller passes the route parameters to setRoute, and bindView then asks the
 * IndoorMapController to load the map. A route is requested once the map is loaded and both
 * endpoints are set. When onMapReady fires, the same request is made through invokeWhenMapReady.
 * Route results start navigation only for the first result or after resetEnd changed the
 * destination. Controller callbacks are forwarded to host-supplied lambdas on the main thread, and
 * a loading dialog covers page loads and route requests.
 */
package app.navi.guidance

import pelvivio.ui.poi.IndoorMapController
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.common.AppLogger
import app.databinding.IndoorMapBinding
import app.map.web.MapWebFragment
import app.map.web.WebPermissionClient
import app.ui.LoadingDialog
import com.taldalio.pelvivio.vo.FloorFromWeb
import com.taldalio.pelvivio.vo.IndoorDto
import com.taldalio.pelvivio.vo.IndoorRouteDto
import com.taldalio.pelvivio.vo.PoiVO.IndoorCarport
import com.taldalio.pelvivio.vo.PoiVO.IndoorPoi
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class IndoorNaviFragment : MapWebFragment(), IndoorMapController.ExtendedIndoorMapCallback {
    public override fun getChromeClient(): WebPermissionClient
        = WebPermissionClient(requireActivity())

    private var binding: IndoorMapBinding? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Created on first use, with this fragment registered as the receiver of the controller's
     * callbacks.
     */
    private val navigator by lazy { IndoorMapController(this, false) }

    private var routeOption = false
    private var startPoi: IndoorPoi? = null
    private var endPoi: IndoorPoi? = null
    private var buildingId: String? = null
    private var buildingToken: String? = null
    private var carportMode = false
    private var parkId: String? = null
    /**
     * Together with firstRouteCalc, this lets onRouteReceived start navigation only for the first
     * route or for one that follows resetEnd.
     */
    private var endChanged = false
    /**
     * Set only by onMapReady, and checked before route requests from bindView and before audio
     * notifications in playAudio.
     */
    private var mapLoaded = false
    private var firstRouteCalc = true

    private var naviFinishCallback: (() -> Unit)? = null
    private var audioCallback: ((text: String) -> Unit)? = null
    private var binEndOccupiedCallback: (() -> Unit)? = null

    public override fun getWebView(): WebView
        = binding().webView

    public override fun getContainer(): FrameLayout
        = binding().root

    /**
     * Attaches the web view to the controller and then installs a client that shows the loading
     * dialog on each page start. The dialog is created once and reused.
     */
    override fun initMap() {
        AppLogger.debug("onBRTInitialized")
        navigator.attachWebView(binding().webView)
        binding().webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(webView, url, favicon)
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog(requireContext())
                }
                loadingDialog?.showLoading(1)
            }
        }
        bindView()
    }

    fun bindView() {
        // Without an inflated view or the base class permission, nothing loads and the route
        // parameters stay stored until bindView runs again, as it does from initMap.
        if (this.binding != null && super.isPermissionGranted()) {
            val changed = navigator.loadMap(
                buildingId,
                this.buildingToken,
                this.parkId
            )

            AppLogger.verbose("bind view:url unchanged:$changed,map loaded:$mapLoaded")
            // onMapReady only requests the route when the map first loads, so a map that is
            // already loaded needs the request made here.
            if (changed && mapLoaded) {
                invokeWhenMapReady()
            }
        }
    }

    /**
     * Throws NullPointerException when called while binding is null, for example before
     * onCreateView.
     */
    private fun binding(): IndoorMapBinding {
        return binding!!
    }


    fun setBinEndOccupiedCallback(value: (() -> Unit)?) {
        binEndOccupiedCallback = value
    }

    fun getBinEndOccupiedCallback() = binEndOccupiedCallback

    fun setNaviFinishCallback(naviFinishCallback: (() -> Unit)?) {
        this.naviFinishCallback = naviFinishCallback
    }

    fun getNaviFinishCallback() = naviFinishCallback

    fun getAudioCallback() = audioCallback

    fun setAudioCallback(audioCallback: ((text: String) -> Unit)?) {
        this.audioCallback = audioCallback
    }

    /**
     * Requests a route only when both endpoints are set, and the result comes back through
     * onRouteReceived.
     */
    private fun invokeWhenMapReady() {
        AppLogger.verbose("invokeWhenMapReady:" + startPoi + "," + endPoi)
        if (startPoi != null && endPoi != null) {
            // Dialog calls must run on the main thread, so they run directly there and are
            // otherwise posted via GlobalScope on Dispatchers.Main. The callbacks below use the
            // same pattern.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                loadingDialog?.showLoading(0)
            } else {
                GlobalScope.launch(Dispatchers.Main) {
                    loadingDialog?.showLoading(0)
                }
            }
            navigator.requestRoute(startPoi!!, endPoi!!)
        }
    }

    /**
     * Replaces every stored route parameter and then tries to load the map at once.
     */
    fun setRoute(
        start: IndoorPoi,
        end: IndoorPoi,
        buildingId: String,
        buildingToken: String,
        parkId: String,
        carportMode: Boolean,
        routeOption: Boolean
    ) {
        this.carportMode = carportMode
        this.buildingId = buildingId
        this.buildingToken = buildingToken
        this.startPoi = start
        this.endPoi = end
        this.routeOption = routeOption
        this.parkId = parkId
        bindView()
    }

    fun playAudio(text: String?) {
        if (binding != null && super.isPermissionGranted() && mapLoaded) {
            navigator.notifyAudioEnd(text)
        }
    }

    /**
     * Flags the change so the next route result starts navigation again. When startPoi is null,
     * the new end is only stored.
     */
    fun resetEnd(end: IndoorPoi) {
        endChanged = true
        this.endPoi = end
        startPoi?.let {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                loadingDialog?.showLoading(0)
            } else {
                GlobalScope.launch(Dispatchers.Main) {
                    loadingDialog?.showLoading(0)
                }
            }
            navigator.requestRoute(it, end)
        }
    }

    override fun onRouteReceived(routeDto: IndoorRouteDto?) {
        // For example, the first result has firstRouteCalc true and navigates, and both flags are
        // then cleared. A later result with no resetEnd in between only dismisses the dialog.
        if (endChanged || firstRouteCalc) {
            // In carport mode with a carport destination, the id of its naviRecommend is passed on
            // to navigate.
            if (carportMode && endPoi is IndoorCarport) {
                val endPoi = endPoi as IndoorCarport
                navigator.navigate(routeOption, endPoi.naviRecommend.id)
            } else {
                navigator.navigate(routeOption)
            }
            firstRouteCalc = false
            endChanged = false
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadingDialog?.dismiss()
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                loadingDialog?.dismiss()
            }
        }
    }

    override fun onMapReady() {
        // Set before invokeWhenMapReady, so that later bindView calls request routes directly.
        this.mapLoaded = true
        AppLogger.verbose("onMapReady")
        invokeWhenMapReady()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadingDialog?.dismiss()
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                loadingDialog?.dismiss()
            }
        }
    }

    override fun onBuildingSelected(indoorDto: IndoorDto) {
    }

    override fun onIndoorSelected(indoorDto: IndoorDto) {
        // The selected indoor location becomes the new start point, and the host is notified
        // through binEndOccupiedCallback.
        this.startPoi = IndoorPoi(indoorDto)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            binEndOccupiedCallback?.invoke()
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                binEndOccupiedCallback?.invoke()
            }
        }
    }

    override fun onMapTap() {
    }


    override fun onFloorsReceived(floorFromWeb: FloorFromWeb) {
    }

    override fun onNavigationEnded() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            naviFinishCallback?.invoke()
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                naviFinishCallback?.invoke()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = IndoorMapBinding.inflate(inflater, container, false)
        return binding().root
    }

    override fun onDestroy() {
        // Detaches the web view from the controller before the base class tears down.
        navigator.detachWebView(binding().webView)
        super.onDestroy()
    }

    /**
     * Forwards the spoken text to audioCallback on the main thread.
     */
    override fun onAudioEnded(text: String) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            audioCallback?.invoke(text)
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                audioCallback?.invoke(text)
            }
        }
    }
}
