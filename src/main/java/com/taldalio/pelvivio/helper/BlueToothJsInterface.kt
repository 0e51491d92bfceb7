/*
 * Receives calls from page JavaScript in a WebView: a connect call logs its JSON and tells the
 * page listener the page is ready, while a title call is only logged.
 */
package com.taldalio.pelvivio.helper

import android.webkit.JavascriptInterface
import pelvivio.ui.poi.BlueToothPageLoader
import app.common.AppLogger

class BlueToothJsInterface(var callback: BlueToothPageLoader.PageListener?) {
    @JavascriptInterface
    fun onBlueToothConnect(json:String?){
        AppLogger.info("onBlueToothConnect:$json")
        callback?.onPageReady()
    }

    @JavascriptInterface
    fun setNavbarTitle(value:String){
        AppLogger.info("setNavBarTitle:$value")
    }
}
