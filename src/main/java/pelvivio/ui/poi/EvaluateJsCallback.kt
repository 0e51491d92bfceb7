/*
 * Adapts an optional lambda to ValueCallback so JavaScript results reach it; with a null lambda
 * results are dropped.
 */
package pelvivio.ui.poi

import com.tencent.smtt.sdk.ValueCallback

class EvaluateJsCallback(private val callback: ((String) -> Unit)?) : ValueCallback<String> {

    override fun onReceiveValue(value: String) { invokeCallback(value) }

    fun invokeCallback(value: String) {
        callback?.invoke(value)
    }
}
