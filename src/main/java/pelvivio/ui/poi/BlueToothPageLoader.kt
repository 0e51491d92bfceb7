/*
 * Loads a Bluetooth portal page into an attached X5 WebView and exposes a JavaScript bridge named
 * nativeBridge. attach must come before loading, because the url is recorded only while a WebView
 * is set.
 */
package pelvivio.ui.poi

import app.common.AppLogger
import app.protocol.appendQuery
import com.taldalio.pelvivio.helper.BlueToothJsInterface
import com.tencent.smtt.sdk.WebView

/**
 * 蓝牙启动界面页面加载
 */
class BlueToothPageLoader(listener: PageListener?) {
    private var listener: PageListener? = null
    private var webView: WebView? = null
    private var lastUrl:String? = null

    init {
        this.listener = listener
    }

    /**
     * Built from the constructor listener, not the field, so detach clears bridge.callback
     * separately.
     */
    var bridge:BlueToothJsInterface = BlueToothJsInterface(listener)

    /**
     * 加载蓝牙界面
     */
    fun loadBlueToothPage(buildingId: String?, token: String?):Boolean {
        AppLogger.debug("installBlueToothPage:$buildingId")
        // With a null buildingId or token nothing loads and the result is false.
        buildingId?.apply {
            token?.apply {
                val url = "https://bluetooth-portal.example:18085/#/connect".appendQuery(mapOf("buildingID" to buildingId , "token" to token))
                // 日志中不输出 token
                AppLogger.debug("lastUrl:${lastUrl?.substringBefore("token=")},url:${url.substringBefore("token=")}")
                // Returns true only for the same url as the last recorded load: same building and
                // token.
                if (lastUrl == url && lastUrl != null) {
                    return true
                }
                AppLogger.info("installBlueToothPage:\n${url.substringBefore("token=")}")
                webView?.loadUrl(url)
                // On the first load lastUrl is null, so only loadUrl runs; a later, different url
                // is loaded and then force-reloaded.
                lastUrl?.apply {
                    AppLogger.debug("reload")
                    webView?.loadUrl("javascript:window.location.reload( true )")
                }
                // Recorded only while a WebView is attached.
                if (webView != null) lastUrl = url
            }
        }
        // Example: a first load returns false, and the same ids again return true.
        return false
    }

    fun attach(webView: WebView) {
        webView.addJavascriptInterface(bridge, "nativeBridge")
        this.webView = webView
    }

    /**
     * Clears the WebView, the bridge callback and the listener, so a later load records nothing
     * until attach.
     */
    fun detach(webView: WebView) {
        webView.removeJavascriptInterface("nativeBridge")
        this.webView = null
        bridge.callback = null
        this.listener = null
    }

    public interface PageListener {
        fun onPageReady():Unit
    }
}
