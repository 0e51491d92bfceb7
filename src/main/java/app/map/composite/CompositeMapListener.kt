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
     * Cleared on the first click with a non-zero coordinate, so the preset recenter happens at
     * most once.
     */
    private var initialLocate: Boolean = true

    override fun onBottomPoiRootClick(poiVO: PoiVO) {
        AppLogger.debug("onClickBottomPoiRootView:$poiVO")
        val fragment = composite.requireActivity()
        poiVO.openParkinglotDetail(fragment)
    }

    override fun onIndoorPoiSelect(indoorPoi: ParkinglotPoi?) {
        AppLogger.info("onIndoorPoiSelect:$indoorPoi")
        composite.getRecommendListPanel()?.setRecommendCamera(indoorPoi)
        if (composite.isRecommendTabVisible()) {
            composite.selectIndoorPoi(composite.getIndoorMapFragment(), indoorPoi)
        }
    }

    override fun onMapClick(latLng: LatLng) {
        // Only the first click with both coordinates non-zero recenters the map; a zero latitude
        // or longitude is treated as no fix yet, so initialLocate stays true until a usable point
        // arrives.
        if (initialLocate && latLng.latitude != 0.0 && latLng.longitude != 0.0) {
            // 首次拿到有效坐标时移动一次地图
            initialLocate = false
            // 预设地图的中心点：
            composite.getOutDoorFragment().moveCamera2()
        }
        composite.getRecommendListPanel()?.dismiss(latLng)
    }

    override fun onStartNavi(naviRoute: NaviRoute) {
        AppLogger.verbose("onStartRealNavi")
        composite.getRecommendListPanel()?.startNavi(naviRoute)
    }

    override fun onRouteReady(route: Route?) {
        AppLogger.info("室内导航路径计算完毕:$route")
        composite.showRoute(route)
    }

    override fun onRoutePoiSelected(poiVO: PoiVO) {
        composite.getRecommendListPanel()?.clearPoiSelect()
    }

    override fun onTabChanged(isAmap: Boolean) {
        AppLogger.debug("onRouteFocusChanged:$isAmap")
        if (isAmap) {
            // 切换到户外：
            composite.switchMapMode(MapMode.AMap, forceUpdate = true)
        } else {
            composite.switchMapMode(MapMode.Indoor, forceUpdate = true)
        }
    }

    override fun onPoiFocus(poiVO: PoiVO) {
        composite.focusPoi(poiVO)
    }

    override fun onRouteReady(naviRoute: NaviRoute) {
        AppLogger.info("onRouteCalcResult:$naviRoute")
        // 显示室外导航数据
        composite.getOutDoorFragment().showRoute(naviRoute.outdoorRoute)
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Returning false for markers without a PoiVO tag leaves the click to the map's default
        // handling; true marks it consumed.
        val item = marker.getMarkerTag() as? PoiVO ?: return false

        composite.getRecommendListPanel()?.showPoiDetail(item, false)

        // 预设地图的中心点：
        composite.getOutDoorFragment().moveCamera2(marker.position, false, true)
        return true
    }

    override fun onFloorChanged(floorFromWeb: FloorFromWeb) {
        composite.selectFloor(floorFromWeb)
    }

    override fun onIndoorExit() {
        AppLogger.info("requireExistIndoor")
        composite.exitIndoor()
    }

    /**
     * Left empty: work happens only once the camera stops moving, in onCameraChangeFinish.
     */
    override fun onCameraChange(position: CameraPosition?) {
    }

    override fun onCameraChangeFinish(position: CameraPosition?) {
        AppLogger.info("on camera change finish:" + position?.target)
        composite.getViewModel().searchRecommendList(position)
        if (composite.shouldSkipCameraUpdate()) {
            return
        }
        // The recommend search has already run above even when the skip check or a null position
        // returns here; only the indoor switch is skipped.
        val zoom = position?.zoom ?: return
        // 地图放大超过阈值时切换到室内地图
        if (zoom > 18f) {
            AppLogger.info("triggered indoor map:")

            // With no POI at the camera, the map stays outdoors and nothing below runs.
            val closestPoi =
                composite.getOutDoorFragment().findPoiAtCamera(position) ?: return
            //选中这parkingLot对应的POI, 显示室内地图：
            composite.switchMapMode(MapMode.Indoor, closestPoi)
            // The POI is selected here only when the recommend tab is hidden; when it is shown,
            // the indoor tab is set instead, after zooming.
            if (!composite.isRecommendTabVisible()) {
                // 自动选中poi：
                composite.selectPoi(closestPoi, false)
            }
            composite.getRecommendListPanel()?.showPoiDetail(closestPoi, true)
            if (closestPoi is ParkinglotPoi) {
                val parkinglot = closestPoi.parkinglot
                // A parkinglot POI supplies its own floor list and id, either of which may be
                // null; any other POI falls back to the no-argument floor map.
                composite.setDisplayFloorMap(parkinglot?.resParkFloorList, parkinglot?.id)
            } else {    // 非parkinglotPoi类型
                composite.setDisplayFloorMap()
            }
            composite.getOutDoorFragment().zoomToCurrentTarget()
            if (composite.isRecommendTabVisible()) {
                composite.getHorTabLayout().setIndoorTab(true)
            }
        }
    }
}
