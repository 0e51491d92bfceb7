/*
 * Shows a destination marker, a my-location marker, parking-lot markers and a route on an AMap
 * view, and passes camera, marker and location events to a MapListener. Calls made before the view
 * binding exists are stored in pending fields. onViewCreated replays them after it builds new
 * marker and route managers for the new map view. Camera moves that the fragment makes itself set
 * suppressCameraEvents, so the listener does not see them. onReadyCallback runs last in
 * onViewCreated, after the replay and the marker click hook.
 */
package app.map.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.taldalio.pelvivio.vo.PoiVO
import com.taldalio.pelvivio.vo.Route
import com.taldalio.pelvivio.vo.getGcj02LatLng
import pelvivio.ui.poi.FixedMarkerTag
import pelvivio.ui.poi.PoiMarkerManager
import pelvivio.ui.poi.RouteOverlayManager
import app.base.BaseMapFragment
import app.common.AppLogger
import app.databinding.CommonMapBinding
import app.ui.view.appDpToPx
import app.ui.view.getMyLocationLatLng
import app.ui.view.animCameraToLatLng

class ParkingMapFragment : BaseMapFragment() {
    private var _binding: CommonMapBinding? = null

    //缓存待显示的状态
    private var pendingPoi: PoiVO? = null
    /**
     * Only the last value given before the view exists is kept, and onViewCreated replays and
     * clears each one.
     */
    private var pendingMyLocationPoi: PoiVO? = null
    private var pendingRoute: Route? = null
    private var pendingParkingLotPois: List<PoiVO>? = null

    var onReadyCallback: (() -> Unit)? = null

    /**
     * Set before moveCamera in showRoute and zoomToCurrentTarget. While it is set, onCameraChange
     * events are dropped, and the next onCameraChangeFinish is also dropped and clears it.
     */
    private var suppressCameraEvents = false
    /**
     * These are held as Lazy vars so onViewCreated can swap in new holders bound to the current
     * mapView. Each manager is built on its first access.
     */
    private var poiManagerHolder = lazy { PoiMarkerManager(mapView) }
    private var routeManagerHolder = lazy { RouteOverlayManager(mapView) }
    private val poiManager: PoiMarkerManager get() = poiManagerHolder.value
    private val routeManager: RouteOverlayManager get() = routeManagerHolder.value

    var listener: MapListener? = null


    override fun createMapView(): TextureMapView {
        return binding.root
    }

    val cameraPosition : CameraPosition?
    get(){
        // Returns null while no binding exists (before onCreateView or after onDestroyView)
        // instead of touching the map.
        return if (_binding!=null) mapView.map.cameraPosition else null
    }

    //显示一个poi,用来显示目的地
    fun showPoi(poi: PoiVO?, animate: Boolean) {
        if (_binding == null) {
            pendingPoi = poi
            return
        }
        poiManager.updateMarker(poi, false, animate)
    }

    /**
     * 显示停车场列表
     */
    fun showParkingLotPois(parkinglotPoiList: List<PoiVO>) {
        if (_binding == null) {
            pendingParkingLotPois = parkinglotPoiList
            return
        }
        AppLogger.debug("display parkinglot poi list:${parkinglotPoiList.size}")
        poiManager.updateParkinglotMarkers(parkinglotPoiList)
    }

    //路线
    fun showRoute(route: Route?) {
        if (_binding == null) {
            pendingRoute = route
            return
        }
        // When drawRoute returns null, the camera stays put. Otherwise the camera jumps to fit the
        // route bounds with 50dp left and right, 120dp top and 250dp bottom padding.
        routeManager.drawRoute(route)?.let { path ->
            suppressCameraEvents = true
            val top = appDpToPx(120f).toInt()
            val bottom = appDpToPx(250f).toInt()
            val horizontal = appDpToPx(50f).toInt()
            mapView.map.moveCamera(
                CameraUpdateFactory.newLatLngBoundsRect(
                    path.boundsForPath, horizontal, horizontal, top, bottom
                )
            )
        }
    }

    fun selectPoi(poiVO: PoiVO, animate: Boolean){
        if (_binding == null) return
        poiManager.showDestinationMarker(poiVO)
        if (animate) {
            // The animate argument only decides whether to move at all. The move itself runs
            // unanimated with zoom, and because suppressCameraEvents is not set, the listener sees
            // it.
            moveCamera(poiVO.getGcj02LatLng(), false, true)
        }
    }

    /**
     * 显示我的位置
     */
    fun showMyLocation(p: PoiVO?, animate: Boolean) {
        if (_binding == null) {
            pendingMyLocationPoi = p
            return
        }
        // A my-location POI with animate false is skipped, so the replay in onViewCreated, which
        // passes false, never draws one.
        if (p?.isMyLocationPoiVO() == true && !animate) return
        poiManager.updateMarker(p, true, animate)
    }


    /**
     * 地图中心点
     */
    fun findPoiAtCamera(position: CameraPosition?): PoiVO? {
        // A null position gives null. Otherwise PoiMarkerManager picks the POI nearest the camera.
        if (position == null) return null
        val map = mapView.map
        return poiManager.findNearestPoi(position, map)
    }

    /**
     * @param animate 是否平移到指定位置
     * @param zoom 是否放大
     */
    fun moveCamera(lng: LatLng? = null, animate: Boolean = true, zoom: Boolean = false) {
        val view = mapView
        // With no target, the current my-location is used. A point at 0,0 is only logged with a
        // deep stack and is still passed on.
        val targetPoint = lng ?: view.getMyLocationLatLng()
        if (targetPoint.latitude == 0.0 && targetPoint.longitude == 0.0) {
            AppLogger.error("set camera error :$targetPoint", callerStackDepth = 20)
        }
        view.animCameraToLatLng(targetPoint, zoom, animate)
    }

    fun zoomToCurrentTarget() {
        suppressCameraEvents = true
        val map = mapView.map
        // Keeps the current center and jumps to zoom level 17, hidden from the listener by the
        // suppress flag.
        val target = map.cameraPosition.target
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 17f))
    }


    fun setGesturesEnabled(enabled: Boolean) {
        if (_binding == null) return
        val ui = mapView.map.uiSettings
        ui.isZoomGesturesEnabled = enabled
        ui.isRotateGesturesEnabled = enabled
        ui.isScrollGesturesEnabled = enabled
    }

    /**
     * A location update reaches the listener as onMapClick.
     */
    override fun onMyLocation(latLng: LatLng) {
        listener?.onMapClick(latLng)
    }

    override fun onCameraChange(position: CameraPosition?) {
        if (suppressCameraEvents) {
            return
        }
        listener?.onCameraChange(position)
    }

    /**
     * Only the finish event clears the flag, so one programmatic move hides its change events and
     * exactly one finish event.
     */
    override fun onCameraChangeFinish(position: CameraPosition?) {
        if (suppressCameraEvents) {
            suppressCameraEvents = false
            return
        }
        listener?.onCameraChangeFinish(position)
    }

    /**
     * Throws outside the view lifecycle, so the public methods check _binding first.
     */
    val binding: CommonMapBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = CommonMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clears overlays through the current managers. If neither holder was used, accessing it here
     * creates the manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        poiManager.clearMarkers()
        routeManager.clearRoute()
    }

    /**
     * The listener is dropped before super, so callbacks during teardown go nowhere. Nulling
     * _binding sends later calls into the pending fields.
     */
    override fun onDestroyView() {
        listener = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // New holders make the managers attach to this view's map rather than an earlier one.
        poiManagerHolder = lazy { PoiMarkerManager(mapView) }
        routeManagerHolder = lazy { RouteOverlayManager(mapView) }
        // Replay order is destination, my location, route, then parking lots.
        pendingPoi?.let {
            showPoi(it, false)
            pendingPoi = null
        }
        pendingMyLocationPoi?.let {
            showMyLocation(it, false)
            pendingMyLocationPoi = null
        }
        pendingRoute?.let {
            showRoute(it)
            pendingRoute = null
        }
        pendingParkingLotPois?.let {
            showParkingLotPois(it)
            pendingParkingLotPois = null
        }
        // Clicks on markers whose object is a FixedMarkerTag go to the listener and are consumed.
        // Returning false for other markers leaves them to the map's default handling.
        mapView.map.addOnMarkerClickListener { marker ->
            if (marker.getObject() != null && marker.getObject() is FixedMarkerTag) {
                listener?.onMarkerClick(marker)
                return@addOnMarkerClickListener true
            }
            return@addOnMarkerClickListener false
        }
        onReadyCallback?.invoke()
    }

    /**
     * Combines AMap camera callbacks with marker click and map click events.
     */
    interface MapListener : AMap.OnCameraChangeListener {
        fun onMarkerClick(marker: Marker): Boolean
        fun onMapClick(latLng: LatLng)
    }
}
