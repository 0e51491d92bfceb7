/*
 * Drives an indoor map page in a WebView. attachWebView registers the JsInterface under
 * nativeBridge so page events reach the IndoorMapCallback, loadMap opens the page, and the other
 * methods send commands through invokeJsFunc. Every call is dropped while no WebView is attached,
 * so attachWebView must come first.
 */
package pelvivio.ui.poi

import com.google.gson.Gson
import com.taldalio.pelvivio.bean.Floor
import com.taldalio.pelvivio.helper.JsInterface
import com.taldalio.pelvivio.vo.FloorFromWeb
import com.taldalio.pelvivio.vo.IndoorDto
import com.taldalio.pelvivio.vo.IndoorRouteDto
import com.taldalio.pelvivio.vo.PoiVO
import com.tencent.smtt.sdk.WebView
import app.common.AppLogger
import app.protocol.appendQuery

/**
 * desc   : 室内地图接口
 */
class IndoorMapController(private val h5Callback: IndoorMapCallback, private val clickListenerEnabled: Boolean = true) {

    private var webView: WebView? = null
    /**
     * URL of the last loadMap request, used to skip loading the same page twice; it is set even
     * when no WebView is attached.
     */
    private var lastUrl: String? = null

    private val jsInterface = JsInterface(this, h5Callback)

    companion object {

        val gson by lazy { Gson() }
    }

    interface IndoorMapCallback {
        fun onMapReady()
        fun onBuildingSelected(building: IndoorDto)
        fun onMapTap()
        fun onFloorsReceived(floors: FloorFromWeb)
        fun onRouteReceived(route: IndoorRouteDto?)
    }

    interface ExtendedIndoorMapCallback : IndoorMapCallback {
        fun onIndoorSelected(indoor: IndoorDto)
        fun onNavigationEnded()
        fun onAudioEnded(audioId: String)
    }

    /**
     * 加载地图
     */
    fun loadMap(buildingId: String?, token: String?, parkId: String?): Boolean {
        // Returns true only when all three IDs are present and the URL equals lastUrl. It returns
        // false when any ID is null or when a new URL was just loaded.
        if (buildingId != null && token != null && parkId != null) {
            AppLogger.debugTagged("INDOOR", "buildingId:$buildingId,token:***,parkId:$parkId")
            val url =
                "https://indoor-map.example:18085/#/map".appendQuery(
                    mapOf(
                        "buildingID" to buildingId,
                        "token" to token,
                        "parkId" to parkId,
                    ),
                )
            AppLogger.debugTagged("INDOOR", "lastUrl:${lastUrl?.let { maskToken(it) }},url:${maskToken(url)}")
            if (lastUrl != url || lastUrl == null) {
                AppLogger.infoTagged("INDOOR", "loadMap:\n${maskToken(url)}")
                webView?.loadUrl(url)
                // For every load after the first, the page is also asked to reload itself through
                // location.reload.
                if (lastUrl != null) {
                    AppLogger.debug("reload")
                    webView?.loadUrl("javascript:window.location.reload( true )")
                }
                lastUrl = url
            } else {
                return true
            }
        }

        return false
    }

    // 日志中隐藏 token 参数的值
    private fun maskToken(url: String): String = url.replace(Regex("token=[^&]*"), "token=***")

    /**
     * 绑定 WebView
     */
    fun attachWebView(webView: WebView) {
        // Restores the callback that detachWebView clears, so a WebView can be attached again
        // after a detach.
        this.jsInterface.h5Callback = h5Callback
        webView.addJavascriptInterface(jsInterface, "nativeBridge")
        this.webView = webView
    }

    /**
     * 解绑 WebView 和 JS 接口
     */
    fun detachWebView(webView: WebView) {
        webView.removeJavascriptInterface("nativeBridge")
        this.webView = null
        this.jsInterface.h5Callback = null
    }

    /**
     * 切换楼层
     */
    fun setFloor(floor: Floor) {
        // floorId is wrapped in double quotes so the page receives a string literal, for example
        // setFloor("3").
        webView?.invokeJsFunc("setFloor", arrayOf("\"${floor.floorId}\""))
    }

    /**
     * 开启地图点击监听
     */
    fun enableMapClick() {
        if (clickListenerEnabled) {
            webView?.invokeJsFunc("onMapListener", arrayOf("\"click\""))
        }
    }

    /**
     * 请求路径
     * @param start 起点
     * @param end 终点
     * @param isRender 是否渲染
     */
    fun requestRoute(start: PoiVO.IndoorPoi, end: PoiVO.IndoorPoi, isRender: Boolean = true) {
        // Both points go as JSON objects of floor, floorId, lat and lng, followed by true or false
        // for isRender.
        webView?.invokeJsFunc("requestRoute", arrayOf(gson.toJson(start.indoorDto.toParameter()), gson.toJson(end.indoorDto.toParameter()), isRender.toString()))
    }

    /**
     * 设置起点或终点
     * @param isStart 是否是起点
     * @param poi 起点或终点
     */
    fun setPoint(isStart:Boolean, poi: PoiVO.IndoorPoi?) {
        if (poi == null) return
        // Longitude precedes latitude; the floor follows as JSON, or as an empty argument when it
        // is null.
        webView?.invokeJsFunc(
            if(isStart) "setStartPoint" else "setEndPoint",
            arrayOf<String>(
                poi.indoorDto.lng.toString(),
                poi.indoorDto.lat.toString(),
                poi.indoorDto.floor?.let { gson.toJson(it) } ?: "")
        )
    }

    /**
     * 清除路径
     */
    fun clearRoute() {
        webView?.invokeJsFunc("clearRoute", arrayOf())
    }

    /**
     * 开始导航
     * @param isSimulate 是否模拟导航
     * @param route 传给 H5 的参数，为空时不传参数
     */
    fun navigate(isSimulate: Boolean, route: String? = null) {
        // route is inserted verbatim as the only argument, so it must already be a valid JS
        // expression; without it the function gets no arguments.
        if (isSimulate) {
            if (route != null) {
                webView?.invokeJsFunc("navSimulate", arrayOf(route))
            } else {
                webView?.invokeJsFunc("navSimulate", arrayOf<String>())
            }
        } else {
            if (route != null) {
                webView?.invokeJsFunc("navReal", arrayOf(route))
            } else {
                webView?.invokeJsFunc("navReal", arrayOf<String>())
            }
        }
    }

    /**
     * 语音引导通知
     */
    fun notifyAudioEnd(audioId: String?) {
        // gson.toJson quotes and escapes the id, giving playAudioEnd("a1"); a null id yields
        // playAudioEnd().
        webView?.invokeJsFunc("playAudioEnd", arrayOf(audioId?.let { gson.toJson(it) } ?: ""))
    }

    /**
     * Sends only these four IndoorDto fields; as a member extension it is callable only within
     * this controller.
     */
    fun IndoorDto.toParameter(): Map<String, Any?> {
        return mapOf("floor" to this.floor, "floorId" to this.floorId, "lat" to this.lat, "lng" to this.lng)
    }
}
