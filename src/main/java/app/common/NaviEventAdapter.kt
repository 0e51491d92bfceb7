/*
 * Implements every AMapNaviListener callback with an empty body and keeps no state. An open class,
 * it lets a subclass override only the navigation events it needs and inherit no-ops for the rest.
 * OnUpdateTrafficFacility, onGetNavigationText and showLaneInfo each appear in two overloads, and
 * both forms of each are stubbed. A subclass must therefore override the exact overload whose
 * events it wants. Names such as p0 are the bare parameter names used in these overrides.
 */
package app.common

import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.amap.api.navi.model.AMapServiceAreaInfo
import com.amap.api.navi.model.AimLessModeCongestionInfo
import com.amap.api.navi.model.AimLessModeStat
import com.amap.api.navi.model.NaviInfo

open class NaviEventAdapter : AMapNaviListener {
    override fun onInitNaviFailure() {

    }

    override fun onReCalculateRouteForYaw() {

    }

    /**
     * Array form of the traffic facility update; the single-item overload below is a separate
     * callback and is ignored as well.
     */
    override fun OnUpdateTrafficFacility(p0: Array<out AMapNaviTrafficFacilityInfo>?) {

    }

    override fun hideModeCross() {
    }

    override fun onArriveDestination() {

    }

    override fun OnUpdateTrafficFacility(p0: AMapNaviTrafficFacilityInfo?) {
    }

    override fun showModeCross(p0: AMapModelCross?) {
    }

    override fun onStartNavi(p0: Int) {

    }

    override fun onServiceAreaUpdate(p0: Array<out AMapServiceAreaInfo>?) {

    }

    override fun updateCameraInfo(p0: Array<out AMapNaviCameraInfo>?) {
    }

    override fun onTrafficStatusUpdate() {

    }

    /**
     * This overload carries a type code with the text; the text-only overload further down is also
     * a no-op.
     */
    override fun onGetNavigationText(type: Int, p1: String?) {

    }

    override fun showCross(p0: AMapNaviCross?) {
    }

    override fun updateIntervalCameraInfo(
            p0: AMapNaviCameraInfo?,
            p1: AMapNaviCameraInfo?,
            p2: Int
    ) {

    }

    override fun hideCross() {
    }

    override fun hideLaneInfo() {
    }

    override fun onInitNaviSuccess() {

    }

    override fun onEndEmulatorNavi() {

    }

    /**
     * Lane info arrives either as an array with two byte arrays here or as a single AMapLaneInfo
     * in the later overload.
     */
    override fun showLaneInfo(p0: Array<out AMapLaneInfo>?, p1: ByteArray?, p2: ByteArray?) {
    }

    override fun onGpsOpenStatus(p0: Boolean) {

    }

    override fun onGetNavigationText(p0: String?) {

    }

    override fun onReCalculateRouteForTrafficJam() {

    }

    override fun notifyParallelRoad(p0: Int) {

    }

    override fun updateAimlessModeCongestionInfo(p0: AimLessModeCongestionInfo?) {

    }

    override fun updateAimlessModeStatistics(p0: AimLessModeStat?) {

    }

    override fun onCalculateRouteSuccess(p0: IntArray?) {

    }

    override fun onCalculateRouteFailure(p0: Int) {

    }

    override fun onLocationChange(p0: AMapNaviLocation?) {

    }

    override fun onGpsSignalWeak(p0: Boolean) {

    }
    override fun onArrivedWayPoint(p0: Int) {
    }

    override fun showLaneInfo(p0: AMapLaneInfo?) {

    }

    override fun onPlayRing(p0: Int) {

    }
    override fun onNaviRouteNotify(p0: AMapNaviRouteNotifyData?) {

    }
    override fun onNaviInfoUpdate(p0: NaviInfo?) {

    }
}
