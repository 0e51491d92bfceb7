/*
 * Shows a web-based indoor map for the selected parking lot's building through
 * IndoorMapController, and forwards the controller's callbacks to an IndoorMapListener. displayPoi
 * stores the selection and route flag, then bindView loads the map. After a successful load, and
 * again on onMapReady, invokeWhenMapReady places the start and end points and then either requests
 * a route or clears it. A LoadingDialog is created when the page starts and is dismissed when the
 * map or a route arrives. Callbacks may arrive off the main thread, so listener and dialog calls
 * check the looper and post to Dispatchers.Main when needed.
 */
package app.map.search

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import pelvivio.ui.poi.IndoorMapController
import app.common.AppLogger
import app.ui.view.DateUtils.anyNull
import app.ui.view.showToast
import app.databinding.IndoorMapBinding
import app.map.web.MapWebFragment
import app.map.web.WebPermissionClient
import app.ui.LoadingDialog
import com.taldalio.pelvivio.bean.Floor
import com.taldalio.pelvivio.vo.FloorFromWeb
import com.taldalio.pelvivio.vo.IndoorDto
import com.taldalio.pelvivio.vo.IndoorRouteDto
import com.taldalio.pelvivio.vo.PoiVO
import com.taldalio.pelvivio.vo.Route
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 室内地图界面，用于显示地图页面
 */
internal class IndoorMapFragment : MapWebFragment(), IndoorMapController.IndoorMapCallback {

    private var _binding: IndoorMapBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!

    //当前选中的停车场
    private var selectedPoi: PoiVO.ParkinglotPoi? = null

    /**
     * Lazy so the controller is built on first use, with this fragment as its callback target.
     */
    private val mapController by lazy { IndoorMapController(this) }
    private var loadingDialog: LoadingDialog? = null

    var listener: IndoorMapListener? = null

    /**
     * Builds a new ParkinglotPoi for the same parking lot with the tapped building as its indoor
     * end point, instead of changing selectedPoi. It marks that end point on the map and hands the
     * copy to the listener.
     */
    override fun onBuildingSelected(building: IndoorDto) {
        val endPoi = PoiVO.IndoorPoi(building)
        // Does nothing when no parking lot is selected, which keeps the !! on the next lines from
        // failing.
        selectedPoi?.getParkinglot() ?: return
        val old = selectedPoi!!
        val newPoi = PoiVO.ParkinglotPoi(old.getParkinglot()!!)
        newPoi.indoorEndPoi = endPoi
        AppLogger.debugTagged("INDOOR", "onMapClicked:$selectedPoi")
        mapController.setPoint(false, endPoi)
        // The callback can arrive on a non-UI thread, so the listener is called directly only on
        // the main looper and posted otherwise.
        if (Looper.myLooper() == Looper.getMainLooper())
            listener?.onPoiSelected(newPoi);
        else
            GlobalScope.launch(Dispatchers.Main) { listener?.onPoiSelected(newPoi) }
    }

    override fun getChromeClient(): WebPermissionClient {
        return WebPermissionClient(requireActivity());
    }

    override fun getWebView(): WebView {
        return binding.webView
    }

    override fun getContainer(): FrameLayout {
        return binding.root
    }

    override fun initMap() {
        AppLogger.debugTagged("INDOOR", "onBRTInitialized")
        mapController.attachWebView(binding.webView)
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(webView: WebView?, url: String?, p2: Bitmap?) {
                super.onPageStarted(webView, url, p2)
                // Creates the dialog on the first page start and reuses it on later loads.
                loadingDialog ?: LoadingDialog(requireContext()).also {
                    loadingDialog = it
                }
                loadingDialog?.showLoading(1)
            }
        }

        bindView()
    }

    /**
     * 加载所选停车场的室内地图，加载成功后准备显示路线
     */
    fun bindView() {
        // Needs both the inflated view, since loadMap uses the WebView, and the granted
        // permission. If either is missing, nothing is loaded.
        if (_binding==null||!isPermissionGranted()) {
            return
        }
        // All three arguments are null when the selection is not a parking lot; the controller's
        // boolean result decides whether the route setup runs.
        val loaded = mapController.loadMap(
            selectedPoi?.getParkinglot()?.buildingId,
            selectedPoi?.getParkinglot()?.buildToken, selectedPoi?.getParkinglot()?.id?.toString()
        )
        AppLogger.verboseTagged("INDOOR", "bindView[$loaded]")
        if (loaded) {
            // Drops the floor from the previous building so invokeWhenMapReady does not reapply it
            // to the new map.
            currentFloor = null
            invokeWhenMapReady()
        }
    }

    fun clearRoute() {
        mapController.clearRoute()
        // Resetting the flag makes the next invokeWhenMapReady, for example from onMapReady, clear
        // the route instead of requesting it again.
        routeEnabled = false
    }

    fun displayPoi(vo: PoiVO, enableRoute: Boolean) {
        AppLogger.verboseTagged("INDOOR", "display:$vo,$enableRoute")
        // Any POI that is not a parking lot leaves selectedPoi null, so bindView passes null ids
        // to loadMap.
        this.selectedPoi = vo as? PoiVO.ParkinglotPoi
        this.routeEnabled = enableRoute

        bindView()
    }

    private var routeEnabled = false

    private var currentFloor: Floor? = null

    /**
     * 准备显示路线信息
     */
    fun invokeWhenMapReady() {
        // Runs both after bindView loads a map and from onMapReady, so a route request can be
        // issued twice for one load.
        AppLogger.verboseTagged("INDOOR", "invokeWhenMapReady")
        if (routeEnabled) {
            val start = selectedPoi?.indoorStartPoi
            mapController.setPoint(true, selectedPoi?.indoorStartPoi)
            val end = selectedPoi?.indoorEndPoi
            mapController.setPoint(false, selectedPoi?.indoorEndPoi)
            AppLogger.debugTagged("INDOOR", "request route:${start != null},${end != null}")
            // Only one message is shown: the missing start is reported first, and the end is
            // checked only when the start exists.
            if (start == null || end == null) {
                if(start==null){
                    "无法获得停车场入口,室内路径规划失败".showToast()
                }else
                if(end==null){
                    "无法获得所选终点信息".showToast()
                }
                return
            }
            if(Looper.myLooper() == Looper.getMainLooper())
                // The dialog may still be null here if no page has started yet, in which case
                // nothing is shown.
                loadingDialog?.showLoading(0)
            else
                GlobalScope.launch(Dispatchers.Main){loadingDialog?.showLoading(0)}
            mapController.requestRoute(start, end)
        } else {
            mapController.clearRoute()
        }
        // Reapplies a floor chosen earlier; showFloor applies it only once mapReady is true.
        currentFloor?.let {
            showFloor(it)
        }
    }

    /**
     * Set by onMapReady; until then showFloor only remembers the floor.
     */
    var mapReady = false

    fun showFloor(floor: Floor) {
        // Always stored, so a floor picked before the map is ready is applied later by
        // invokeWhenMapReady.
        currentFloor = floor
        if (isPermissionGranted() && mapReady)
            mapController.setFloor(floor)
    }

    override fun onRouteReceived(dto: IndoorRouteDto?) {
        loadingDialog?.dismiss()
        if (dto == null) {
            "室内路径规划失败".showToast()
            return
        }
        // Guards the !! dereferences below: the route is forwarded only when this check over the
        // selection and its parking-lot fields passes. Otherwise the same failure toast as a null
        // route is shown.
        if (anyNull(
                selectedPoi, selectedPoi?.getParkinglot(), selectedPoi?.getParkinglot()?.id,
                selectedPoi?.getParkinglot()?.entranceList, selectedPoi?.getParkinglot()?.buildingId,
                selectedPoi?.getParkinglot()?.buildToken, selectedPoi?.indoorStartPoi, selectedPoi?.indoorEndPoi
            )
        ) {
            "室内路径规划失败".showToast()
            return
        }

        listener?.onRouteReady(
            com.taldalio.pelvivio.vo.Route
                .IndoorRoute(dto, selectedPoi!!.indoorStartPoi!!, selectedPoi!!.indoorEndPoi!!)
        )
    }

    override fun onMapReady() {
        // Must be set before invokeWhenMapReady so that its showFloor call passes the mapReady
        // check.
        mapReady = true
        invokeWhenMapReady()
        loadingDialog?.dismiss()
    }


    override fun onFloorsReceived(floors: FloorFromWeb) {
        listener?.onFloorChanged(floors)
    }

    override fun onMapTap() {
        // A tap on the map is forwarded as a request to leave the indoor view.
        listener?.onIndoorExit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = IndoorMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Reads binding, so it relies on the view having been inflated. The WebView is detached
        // from the controller before the superclass tears down.
        mapController.detachWebView(binding.webView)
        super.onDestroy()
        loadingDialog?.dismiss()
    }

    /**
     * Receives selections, computed routes, floor lists and exit requests from the indoor map.
     */
    interface IndoorMapListener {
        fun onPoiSelected(poi: PoiVO.ParkinglotPoi)
        fun onRouteReady(route: Route)
        fun onFloorChanged(floors: FloorFromWeb)

        fun onIndoorExit()
    }
}
