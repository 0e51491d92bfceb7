/*
 * Plans outdoor driving routes between two POIs by running the shared AMap drive calculation once
 * for each entry in strategies, in order. Each result callback keeps the quickest path for that
 * strategy and starts the next one. After the last one, the non-null routes are joined with any
 * indoor route from setOtherRoutes and posted to routeData. calculatingData goes true at the start
 * and false when the last callback arrives. calcStartTime doubles as a busy flag, and the listener
 * added in init stays registered until destroy() is called.
 */
package app.navi.guidance

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.common.AppLogger
import app.common.NaviEventAdapter
import app.ui.view.showToast
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.NaviLatLng
import com.taldalio.pelvivio.view.travel.carbon.CarbonSavingTravelActivity
import com.taldalio.pelvivio.vo.CompositeRoute
import com.taldalio.pelvivio.vo.PoiVO
import com.taldalio.pelvivio.vo.Route
import com.taldalio.pelvivio.vo.getGcj02LatLng

/**
 * 路径计算器
 */
internal class RouteCalculator(
    ctx: Context,
) {
    private var startPoint: PoiVO? = null
    private var endPoint: PoiVO? = null
    var startLatLngs: List<NaviLatLng>? = null
    var endLatLngs: List<NaviLatLng>? = null
    private val amapNavi: AMapNavi = AMapNavi.getInstance(ctx)
    val listener by lazy { RouteListener() }
    val routeData = MutableLiveData<CompositeRoute?>()
    val calculatingData = MutableLiveData<Boolean>()
    private var amapRoutes: List<Route.AMapRoute> = emptyList()
    private var otherRoutes: List<Route> = emptyList()

    init {
        amapNavi.addAMapNaviListener(listener)
    }

    /**
     * A value of -1 means idle. Any other value makes startCalculation show a toast and return,
     * until publishRoutes resets it.
     */
    private var calcStartTime = -1L
    /**
     * Keyed by strategy index. Strategies run one at a time and each callback adds one entry, so
     * the map's size is the index of the strategy that just reported. For example, after two
     * callbacks the size is 2, so the next callback belongs to strategy 2.
     */
    private val routeResults = mutableMapOf<Int, Route.AMapRoute?>()

    /**
     * Each label is stored on the routes made for that strategy. The number is the strategy code
     * passed to calculateDriveRoute.
     */
    private val strategies = arrayOf(
        "用时最短" to 10,
        "省电路线" to 4,
        "经济路线" to 9,
    )

    /**
     * AMap routing takes GCJ-02 coordinates, so the POI's converted position is used.
     */
    private fun PoiVO.toNaviLatLng() = NaviLatLng(getGcj02LatLng().latitude, getGcj02LatLng().longitude)

    fun startCalculation(startPoint: PoiVO, endPoint: PoiVO) {
        if (calcStartTime != -1L) {
            "正在规划中".showToast()
            return
        }
        routeResults.clear()

        calcStartTime = System.currentTimeMillis()

        AppLogger.debug("计算室外导航路径: ${startPoint.name} --> ${endPoint.name} ")

        this.startPoint = startPoint
        this.endPoint = endPoint
        startLatLngs = listOf(startPoint.toNaviLatLng())
        // For a parking lot, the route ends at its indoorStartPoi when that is set, or at the lot
        // itself otherwise.
        endLatLngs = when (endPoint) {
            is PoiVO.ParkinglotPoi -> endPoint.indoorStartPoi?.toNaviLatLng() ?: endPoint.toNaviLatLng()
            else -> endPoint.toNaviLatLng()
        }.let { listOf(it) }
        calculatingData.value = true

        // Starts the chain; every later strategy is started from the result callback.
        calculateStrategy(0)
    }

    private fun calculateStrategy(index: Int) {
        // Missing coordinate lists or an index past the last strategy are reported through the
        // listener's failure path.
        if (startLatLngs == null || endLatLngs == null || index >= strategies.size) {
            listener.onCalculateRouteFailure(null)
        } else {
            amapNavi.calculateDriveRoute(startLatLngs, endLatLngs, null, strategies[index].second)
        }
    }

    fun destroy() {
        amapNavi.removeAMapNaviListener(listener)
    }

    fun setOtherRoutes(otherRoute: Route?) {
        // A null route clears the indoor part. Publishing right away reuses the outdoor routes
        // already stored and also clears the busy flag.
        otherRoutes = otherRoute?.run { listOf(this) } ?: emptyList()
        publishRoutes()
    }

    private fun publishRoutes() {
        val routes = CompositeRoute(
            outdoorRoute = amapRoutes,
            indoorRoute = otherRoutes,
        )

        routeData.value = routes

        // Lets the next startCalculation proceed.
        calcStartTime = -1L
    }

    companion object {
        fun start(ctx: Context, poi: PoiVO? = null, shake: Boolean = false) {
            Intent(ctx, CarbonSavingTravelActivity::class.java).also {
                // The POI is sent as JSON and only when one is given; shake is always sent.
                poi?.run { it.putExtra("poi", PoiVO.toJson(this)) }
                it.putExtra("shake", shake)
                ctx.startActivity(it)
            }
        }
    }

    internal inner class RouteListener : NaviEventAdapter() {
        fun onRouteResult(result: AMapCalcRouteResult?, success: Boolean, index: Int) {
            // Stays true while strategies remain. With three strategies, the callback for index 2
            // sets it to false.
            calculatingData.value = index != strategies.size - 1

            val strategy = strategies[index].first
            // Builds a route from each current AMap path and keeps the one with the smallest
            // allTime. startPoint and endPoint are assigned together in startCalculation, so
            // endPoint is set whenever startPoint is.
            val mapRoute = if (success && startPoint != null) {
                amapNavi.naviPaths.map {
                    Route.AMapRoute(it.value, strategy, startPoint!!, endPoint!!)
                }.minByOrNull { it.aMapNaviPath.allTime }
            } else {
                null
            }
            if (success) {
                AppLogger.info("路径计算[$strategy]结果：${mapRoute?.aMapNaviPath?.labels}[${mapRoute?.aMapNaviPath?.pathid}]")
            } else {
                AppLogger.info("路径计算[$strategy]失败：(${result?.errorCode})${result?.errorDescription},${result?.errorDetail}")
            }

            routeResults[index] = mapRoute

            if (index == strategies.size - 1) {
                // Drops strategies that failed or gave no path. The list follows insertion order,
                // which is strategy order, because mutableMapOf keeps insertion order.
                amapRoutes = routeResults.filterValues { it != null }.map { it.value!! }.toList()
                publishRoutes()
            } else {
                calculateStrategy(index + 1)
            }
        }

        override fun onCalculateRouteFailure(result: AMapCalcRouteResult?) {
            onRouteResult(result, false, routeResults.size)
        }

        override fun onCalculateRouteSuccess(result: AMapCalcRouteResult?) {
            onRouteResult(result, true, routeResults.size)
        }
    }
}
