/*
 * Builds a javascript: call from a function name and pre-formatted argument strings and evaluates
 * it in the WebView. When called off the main thread, it posts the call to the main thread.
 * Results reach the optional callback through EvaluateJsCallback.
 */
package pelvivio.ui.poi

import android.os.Looper
import com.tencent.smtt.sdk.WebView
import app.common.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 在 WebView 中调用 JS 函数，参数以逗号拼接；不在主线程时切换到主线程执行。
 */
fun WebView.invokeJsFunc(
    funcName: String,
    params: Array<String>,
    callback: ((String) -> Unit)? = null,
) {
    val paramsStr = StringBuilder()
    // Arguments are joined verbatim, so a single argument "3" gives setFloor("3"), and an empty
    // array gives setFloor().
    params.forEachIndexed { index, str ->
        paramsStr.append(str)
        if (index != params.size - 1) {
            paramsStr.append(",")
        }
    }
    val script = "javascript:$funcName($paramsStr)"
    AppLogger.debug("[Call H5]$script")

    if (Looper.myLooper() == Looper.getMainLooper()) {
        this.evaluateJavascript(script, EvaluateJsCallback(callback))
    } else {
        GlobalScope.launch(Dispatchers.Main) {
            this@invokeJsFunc.evaluateJavascript(script, EvaluateJsCallback(callback))
        }
    }
}
