/*
 * Draws the navigation route for a map view and, when isOurParkingLot holds for the route's end, a
 * dotted circle line linking the route's last coordinate to that lot's indoor start point.
 * drawRoute reuses one RouteOverLay and one Polyline across calls. clearRoute destroys and removes
 * both, so the next drawRoute builds them anew.
 */
package pelvivio.ui.poi

import android.graphics.BitmapFactory
import app.navi.guidance.toLatLng
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.navi.model.AMapNaviPath
import com.amap.api.navi.view.RouteOverLay
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.vo.PoiVO
import com.taldalio.pelvivio.vo.Route
import com.taldalio.pelvivio.vo.getGcj02LatLng

/**
 * 负责地图上路线覆盖物的绘制和清除，以及停车场 dotted-line 的管理。
 */
class RouteOverlayManager(private val mapView: TextureMapView) {

    private var routeOverlay: RouteOverLay? = null
    private var routePolyline: Polyline? = null
    private val routeColor = mapView.context.getColor(R.color.main_blue)

    fun drawRoute(route: Route?): AMapNaviPath? {
        val r = (route as? Route.AMapRoute)
        // A null route, or one that is not an AMap route, removes the overlay from the map but
        // keeps the object for reuse, and hides the dotted line.
        if (r == null) {
            routeOverlay?.removeFromMap()
            updateDottedLine(null, null)
            return null
        }

        val aMapNaviPath = r.aMapNaviPath
        // The start and end bitmaps are decoded only when the overlay is first created.
        routeOverlay = (routeOverlay ?: RouteOverLay(mapView.map, null, mapView.context)
            .apply {
                setStartPointBitmap(BitmapFactory.decodeResource(mapView.resources, R.mipmap.ic_marker_start_point))
                setEndPointBitmap(BitmapFactory.decodeResource(mapView.resources, R.mipmap.ic_marker_end_point))
            })
        routeOverlay?.setAMapNaviPath(aMapNaviPath)
        routeOverlay?.addToMap()
        routeOverlay?.clearTrafficLights()
        updateDottedLine(route, aMapNaviPath)
        return aMapNaviPath
    }

    fun clearRoute() {
        // After destroy, routeOverlay is released so the next drawRoute builds a new one.
        routeOverlay?.destroy()
        routeOverlay = null
        routePolyline?.remove()
        routePolyline = null
    }

    /**
     * 当目的地是我方停车场时，在路线终点和停车场室内起点之间画虚线。
     */
    private fun updateDottedLine(route: Route?, aMapNaviPath: AMapNaviPath? = null) {
        val destination = route?.end ?: run {
            routePolyline?.isVisible = false
            return
        }
        if (!destination.isOurParkingLot() || aMapNaviPath == null) {
            routePolyline?.isVisible = false
            return
        }
        // The line is made visible before its points are set; if the lot has no indoor start
        // point, the previous points stay as they were.
        routePolyline?.isVisible = true
        val poi = destination as PoiVO.ParkinglotPoi

        routePolyline = routePolyline ?: mapView.map.addPolyline(
            PolylineOptions()
                .width(20f)
                .color(routeColor)
                .setDottedLine(true)
                .setDottedLineType(PolylineOptions.DOTTEDLINE_TYPE_CIRCLE)
        )
        // The end of the dotted line is the last coordinate of the last step; last() requires both
        // the steps and that step's coords to be non-empty.
        aMapNaviPath.steps
            .last().coords.last()
            .let { destNaviLatLng ->
                poi.indoorStartPoi?.getGcj02LatLng()?.let { indoorStartLatLng ->
                    routePolyline?.setPoints(listOf(indoorStartLatLng, destNaviLatLng.toLatLng()))
                }
            }
    }
}
