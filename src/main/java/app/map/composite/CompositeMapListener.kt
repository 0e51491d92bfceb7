/*
 * Turns callbacks from the indoor map, the outdoor parking map, the route-plan panel and the
 * bottom-sheet detail into calls on the owning CompositeMapFragment. Those calls switch modes,
 * move the camera, set focus and floors, or are forwarded to composite.listener, which is skipped
 * when null. initialLocate is the only state kept here. onCameraChangeFinish refreshes the
 * recommend list on every camera stop and may switch to the indoor map.
 */
package app.map.composite

import app.home.portlist.openParkinglotDetail
import app.common.AppLogger
import app.map.search.IndoorMapFragment
import app.map.search.ParkingMapFragment
import app.map.search.RoutePlanFragment
import app.map.search.BottomSheetController
import pelvivio.ui.poi.getMarkerTag

import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.taldalio.pelvivio.vo.FloorFromWeb
import com.taldalio.pelvivio.vo.NaviRoute
import com.taldalio.pelvivio.vo.PoiVO
import com.taldalio.pelvivio.vo.PoiVO.ParkinglotPoi
import com.taldalio.pelvivio.vo.Route

/**
 * 地图相关事件的处理，交给 composite 执行。
 */
internal class CompositeMapListener(
    val composite: CompositeMapFragment
) : IndoorMapFragment.IndoorMapListener, ParkingMapFragment.MapListener,
    RoutePlanFragment.RoutePlanListener, BottomSheetController.PoiDetailListener {

    /**
     * Stays true until onMapClick first sees a coordinate with both parts non-zero; after that the
     * camera is not recentered there again.
     */
    private var initialLocate: Boolean = true

    override fun onDetailSelected(poiVO: PoiVO) {
        AppLogger.debug("onClickBottomPoiRootView:$poiVO")
        val fragment = composite.requireActivity()
        poiVO.openParkinglotDetail(fragment)
    }

    override fun onPoiSelected(indoorPoi: ParkinglotPoi) {
        AppLogger.info("onIndoorPoiSelect:$indoorPoi")
        composite.listener?.onParkinglotPoi(indoorPoi)
        // The indoor map opens for the tapped POI only while the recommend list shows; the
        // listener is told either way.
        if (composite.isRecommendVisible()) {
            composite.setMapMode(MapMode.Indoor, indoorPoi)
        }
    }

    override fun onMapClick(latLng: LatLng) {
        // A zero latitude or longitude counts as no fix, so (0.0, 116.4) leaves the camera alone
        // but is still forwarded below.
        if (initialLocate && latLng.latitude != 0.0 && latLng.longitude != 0.0) {
            // 首次拿到有效坐标时移动一次地图
            initialLocate = false
            // 预设地图的中心点：
            composite.moveCamera()
        }
        composite.listener?.onMapLocation(latLng)
    }

    override fun onStartNavi(naviRoute: NaviRoute) {
        AppLogger.verbose("onStartRealNavi")
        composite.listener?.onNavigate(naviRoute)
    }

    override fun onRouteReady(route: Route) {
        AppLogger.info("室内导航路径计算完毕:$route")
        composite.onRouteSelected(route)
    }

    override fun onPoiClosed(poiVO: PoiVO) {
        composite.focusPoi(null, false)
        composite.listener?.onIndoorExit()
    }

    override fun onTabChanged(isAmap: Boolean) {
        AppLogger.debug("onRouteFocusChanged:$isAmap")
        if (isAmap) {
            // 切换到户外：
            composite.setMapMode(MapMode.AMap)
        } else {
            composite.setMapMode(MapMode.Indoor, indoorStartPoint = true)
        }
    }

    override fun onNaviRequested(poiVO: PoiVO) {
        composite.setCurrentPoi(poiVO)
    }

    override fun onRouteReady(naviRoute: NaviRoute) {
        AppLogger.info("onRouteCalcResult:$naviRoute")
        // 显示室外导航数据
        composite.mapFragment.showRoute(naviRoute.outdoorRoute)
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Markers whose tag is not a PoiVO return false, leaving the click unconsumed; PoiVO
        // markers are focused, recentered and consumed.
        val item = marker.getMarkerTag() as? PoiVO ?: return false

        composite.listener?.onPoiFocused(item, false)

        // 预设地图的中心点：
        composite.moveCamera(marker.position, false, true)
        return true
    }

    override fun onFloorChanged(floorFromWeb: FloorFromWeb) {
        composite.onFloorChanged(floorFromWeb)
    }

    override fun onIndoorExit() {
        AppLogger.info("requireExistIndoor")
        composite.exitIndoor()
    }

    override fun onCameraChange(position: CameraPosition?) {
    }

    override fun onCameraChangeFinish(position: CameraPosition?) {
        AppLogger.info("on camera change finish:" + position?.target)
        // Runs on every camera stop, before the route-planning and indoor checks, so the list also
        // refreshes in those modes.
        composite.viewModel.searchRecommendList(position)
        if (composite.routePlanning || composite.isIndoorMode) {
            return
        }
        val zoom = position?.zoom ?: return
        // 地图放大超过阈值时切换到室内地图
        if (zoom > 18f) {
            AppLogger.info("triggered indoor map:")

            val closestPoi =
                composite.mapFragment.findPoiAtCamera(position) ?: return
            //选中这parkingLot对应的POI, 显示室内地图：
            composite.setMapMode(MapMode.Indoor, closestPoi)
            // Auto-focus happens only while the recommend list is hidden; the listener gets true
            // here, unlike the false from a marker tap.
            if (!composite.isRecommendVisible()) {
                // 自动选中poi：
                composite.focusPoi(closestPoi, false)
            }
            composite.listener?.onPoiFocused(closestPoi, true)
            // A ParkinglotPoi passes its lot's floor list and id, both null if getParkinglot
            // returns null; other POIs use the defaults.
            if (closestPoi is ParkinglotPoi) {
                val parkinglot = closestPoi.getParkinglot()
                composite.updateFloors(parkinglot?.resParkFloorList, parkinglot?.id)
            } else {    // 非parkinglotPoi类型
                composite.updateFloors()
            }
            composite.mapFragment.zoomToCurrentTarget()
            if (composite.isRecommendVisible()) {
                composite.routePlan.setIndoorTab(true)
            }
        }
    }
}
