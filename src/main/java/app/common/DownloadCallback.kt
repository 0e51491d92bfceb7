/*
 * Progress hooks a stream copy reports to: start, cumulative bytes, finish or error.
 */
package app.common

interface DownloadCallback {

    fun onError(e: Exception)

    fun onProgress(progress: Long)

    fun onFinish()

    fun onStart()

}
