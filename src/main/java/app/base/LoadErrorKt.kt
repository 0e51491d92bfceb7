/*
 * Logs a request failure and maps it to a load state and toast text: an HTTP or connection error
 * becomes LoadNetError, any other error LoadFailed, both with the same message.
 */
package app.base

import app.common.AppLogger
import java.net.ConnectException

fun Throwable.toLoadError(): Pair<LoadState, String> {
    AppLogger.error("api request error:" + javaClass.canonicalName + "-" + message, callerStackDepth = 20)
    printStackTrace()
    return if (this is retrofit2.HttpException || this is ConnectException) {
        LoadState.LoadNetError to "网络连接失败"
    } else {
        LoadState.LoadFailed to "网络连接失败"
    }
}
