/*
 * Exposes methods that page JavaScript in a WebView calls with strings, often JSON. The JSON is
 * parsed with IndoorMapController's shared Gson into building, floor and route objects, which are
 * passed to h5Callback. Audio, end-point and navigation-end events go through naviCallback
 * instead. lastFloor is the only state kept between calls. Only floorChange moves its callback
 * onto the main thread; the other methods call back on the invoking thread.
 */
package com.taldalio.pelvivio.helper

import android.os.Looper
import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.taldalio.pelvivio.vo.FloorFromWeb
import com.taldalio.pelvivio.vo.IndoorDto
import com.taldalio.pelvivio.vo.IndoorRouteDto
import pelvivio.ui.poi.IndoorMapController
import app.common.AppLogger
import app.ui.view.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class JsInterface(var bridge: IndoorMapController?, var h5Callback: IndoorMapController.IndoorMapCallback?) {
    private val tag = "H5 Call"
    private var lastFloor:String? = null

    /**
     * Non-null only when h5Callback implements the extended interface; otherwise playAudio,
     * endPointChange and navFinish do nothing.
     */
    private val naviCallback :IndoorMapController.ExtendedIndoorMapCallback?
        get() = h5Callback?.let {
            if (it is IndoorMapController.ExtendedIndoorMapCallback)it
            else null
        }



    // True when the text consists of nothing but a pair of double quotes
    private fun invalidText(playAudio: String?):Boolean {
        // Only two-character input can qualify; e.g. a pair of quotes gives quotData.size 2 and
        // true, while a quote plus a letter gives 1 and false.
        if (playAudio != null && playAudio.length == 2) {
            val chars = playAudio.toCharArray()
            val quotData = ArrayList<Char>()
            for (c in chars) {
                if (c == '"') {
                    quotData.add(c)
                }
            }
            return quotData.size == 2
        }
        return false
    }

    @JavascriptInterface
    fun mapClickCallback(value: String) {
        AppLogger.info("[$tag]mapClickCallback:$value")
        // Skips both empty input and the literal text null, so no parse is attempted for them.
        if (!TextUtils.isEmpty(value) && value != "null") {
            val indoorDto = IndoorMapController.gson.fromJson(value, IndoorDto::class.java)
            if (indoorDto != null) {
                h5Callback?.onBuildingSelected(indoorDto)
            }
        }
    }

    @JavascriptInterface
    fun playAudio(audio: String?) {
        AppLogger.info("[$tag]play audio:$audio")
        // Input that is empty after trimming, or that is a bare pair of quotes, is dropped before
        // the callback.
        if (!TextUtils.isEmpty(audio?.trim())&&!invalidText(audio))
            audio?.let { naviCallback?.onAudioEnded(it) }
    }

    @JavascriptInterface
    fun floorChange(value: String) {
        // Only the logging depends on the value differing from the last one; parsing and dispatch
        // below run on every non-empty call.
        if (value != lastFloor) {
            AppLogger.info("[$tag]floorChange:$value")
            lastFloor = value
        }
        if (!TextUtils.isEmpty(value)) {
            val data = IndoorMapController.gson.fromJson(value, FloorFromWeb::class.java) ?: return
            // WebView calls JavaScript interface methods off the main thread, so the callback is
            // posted to Main when needed.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                h5Callback?.onFloorsReceived(data)
            } else {
                GlobalScope.launch(Dispatchers.Main) {
                    h5Callback?.onFloorsReceived(data)
                }
            }
        }
    }

    @JavascriptInterface
    fun requestRouteCallback(value: String) {
        AppLogger.info("[$tag]requestRouteCallback:$value")
        if (!TextUtils.isEmpty(value)) {
            val position = IndoorMapController.gson.fromJson(value, IndoorRouteDto::class.java)
            h5Callback?.onRouteReceived(position)
        } else {
            h5Callback?.onRouteReceived(null)
        }
    }

    @JavascriptInterface
    fun quitMap(value:String){
        AppLogger.info("[$tag]quitMap:$value")
        h5Callback?.onMapTap()
    }

    @JavascriptInterface
    fun mapReady(json: String?) {
        AppLogger.info("[$tag]mapReady:$json")
        // Map clicks are enabled on the controller before the callback learns the map is ready.
        bridge?.enableMapClick()
        h5Callback?.onMapReady()
    }
    @JavascriptInterface
    fun endPointChange(text: String) {
        AppLogger.debug("[$tag]end point changed:$text")
        // Empty input shows a toast and returns without notifying the callback.
        if (TextUtils.isEmpty(text)) {
            "无法获得室内定位".showToast()
            return
        }
        val indoorDto = IndoorMapController.gson.fromJson(text, IndoorDto::class.java)
        naviCallback?.onIndoorSelected(indoorDto)
    }

    @JavascriptInterface
    fun navFinish(reason:String?) {
        AppLogger.info("[$tag]navi finish:$reason")
        naviCallback?.onNavigationEnded()

    }
    @JavascriptInterface
    fun setNavbarTitle(value:String){
        AppLogger.info("[$tag]setNavBarTitle:$value")
    }
}
