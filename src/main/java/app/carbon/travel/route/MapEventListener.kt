/*
 * Receives callbacks from the composite map and turns them into controller actions, choosing the
 * reaction from the controller's current state. It calls back into CarbonRouteController's
 * setState, updateEndPoint, assignFocusPoi, selectPoi and restorePoints, so map taps,
 * confirmations and location fixes go through the same transitions as search input. Its own state
 * is a one-shot flag for the first location fix and an optional marker animator.
 */
package app.carbon.travel.route

import android.animation.ObjectAnimator
import app.common.AppLogger
import app.map.composite.CompositeMapFragment
import com.amap.api.maps.model.LatLng
import com.taldalio.pelvivio.vo.NaviRoute
import com.taldalio.pelvivio.vo.PoiVO

class MapEventListener(val controller: CarbonRouteController) : CompositeMapFragment.Listener {

    private var centerMarkerAnimator: ObjectAnimator? = null
    /**
     * Cancels the held center marker animation; when none is held the call does nothing.
     */
    fun stopCenterAnimation() {
        val pop = controller.activity.binding
        centerMarkerAnimator?.cancel()
    }

    /**
     * True until the first usable fix arrives; afterwards onMapLocation ignores every fix.
     */
    private var firstLocation: Boolean = true

    override fun onParkinglotPoi(poi: PoiVO.ParkinglotPoi) {
        AppLogger.debug("onIndoorPoiSelect:$poi")
        // In RoutePlanning the parking lot only replaces the end without replanning; in PickPoint
        // setState re-enters PickPoint with it, so it is marked and, if it carries an
        // indoorEndPoi, assigned as the end.
        when(controller.state){
            TravelState.ShowRecommend ->{
                controller.setState(TravelState.PickPoint,poi)
            }
            TravelState.RoutePlanning ->{
                controller.updateEndPoint(poi,true)
            }
            else ->{
                //PickPoint
                controller.setState(controller.state,poi)
            }
        }
    }


    override fun onMapLocation(latLng: LatLng) {
        // A fix with 0.0 latitude or longitude counts as not yet located; for example (0.0, 116.4)
        // is skipped and the flag stays true.
        if (firstLocation && latLng.latitude != 0.0 && latLng.longitude != 0.0) {
            AppLogger.info("onMyFirstLocationChange:$latLng")
            firstLocation = false
            controller.map.moveCamera()
            // Only the first fix replaces the start, so later fixes leave a user-chosen start in
            // place.
            controller.updateStartPoint(PoiVO.myPositionPoiVO(latLng))
        }
    }

    override fun onPoiConfirmed(vo: PoiVO?) {
        AppLogger.debug("onPoiDetailNavi:$vo")
        controller.setState(TravelState.RoutePlanning,vo)
    }

    /**
     * From ShowRecommend the POI becomes the end and PickPoint is entered; a map tap in
     * RoutePlanning drops back to PickPoint with the new end; in PickPoint an empty end is filled,
     * otherwise the focused field takes it; otherwise an empty end is filled or the saved points
     * are restored.
     */
    override fun onPoiFocused(vo: PoiVO, fromMapView: Boolean) {
        AppLogger.debug("onMapTriggeredPoiDetail:$vo,$fromMapView")
        vo ?: return
        if (controller.state == TravelState.ShowRecommend) {
            controller.updateEndPoint(vo)
            controller.setState(TravelState.PickPoint,vo)
        }
        else if(controller.state == TravelState.RoutePlanning && fromMapView){
            controller.updateEndPoint(vo)
            // No POI is passed, so setState marks the point of the focused field.
            controller.setState(TravelState.PickPoint)
        }
        else if (controller.state == TravelState.PickPoint) {
            if(controller.endPoi == null){
                controller.updateEndPoint(vo)
            }
            else{
                controller.assignFocusPoi(vo)
            }
            controller.setState(TravelState.PickPoint,vo)
        }
        else{
            if (controller.endPoi == null) {
                controller.updateEndPoint(vo)// 未选终点直接拾取
            } else {
                // 恢复之前的起终点
                controller.restorePoints()
            }
        }
    }

    override fun onIndoorExit() {
        AppLogger.debug("onPoiDetailDismiss")
        controller.setState(TravelState.ShowRecommend)
    }

    override fun onRecommendPoiSelected(poiVO: PoiVO, showDetail: Boolean) {
        AppLogger.debug("onPoiSelectFromRecommend:$poiVO,$showDetail")
        controller.selectPoi(poiVO, showDetail)
    }

    override fun onNavigate(naviRoute: NaviRoute) {
        AppLogger.debug("startRealNavi:$naviRoute")
        controller.activity.navigateToNavi(naviRoute)
    }
}
