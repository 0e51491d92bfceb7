/*
 * Answers a web page's requests for geolocation and for audio or video capture with a native
 * AlertDialog built on the given context. Cancelling the dialog or pressing the negative button
 * denies the request. The positive button grants it.
 */
package app.map.web

import android.app.AlertDialog
import android.content.Context
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.PermissionRequest
import com.tencent.smtt.sdk.WebChromeClient

class WebPermissionClient (private val context: Context) : WebChromeClient() {

    //获取地理位置权限
    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissionsCallback?
    ) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle( "位置信息")
        builder.setMessage(origin + "允许获取您的地理位置信息吗？")
        builder.setCancelable(true)
        // Cancelling denies without retaining the choice; the buttons pass true as the third
        // argument so the answer is retained.
        builder.setOnCancelListener { callback?.invoke(origin, false, false) }
        builder.setPositiveButton("允许") { _, _ ->
            callback?.invoke(origin, true, true)
        }
        builder.setNegativeButton("不允许") { _, _ ->
            callback?.invoke(origin, false, true)
        }
        builder.create().show()
    }

    //获取录音录相权限
    override fun onPermissionRequest(request: PermissionRequest?) {
        val dialog = AlertDialog.Builder(context)
        dialog.setTitle("权限申请")
        val sb = StringBuilder()
        // A null request returns before any dialog is shown.
        request ?: return
        // Builds a comma-separated label from the requested resources; only the audio and video
        // capture resources add a name.
        request.resources.forEach {
            if (sb.isNotEmpty()) {
                sb.append(",")
            }
            when (it) {
                "android.webkit.resource.AUDIO_CAPTURE" -> {
                    sb.append("录音")
                }
                "android.webkit.resource.VIDEO_CAPTURE" -> {
                    sb.append("录相")
                }
            }
        }
        dialog.setMessage("允许获取${sb}权限吗？")
        dialog.setCancelable(true)
        dialog.setOnCancelListener { request.deny() }
        dialog.setPositiveButton("允许") { _, _ ->
            request.grant(request.resources)
        }
        dialog.setNegativeButton("不允许") { _, _ ->
            request.deny()
        }
        dialog.create().show()
    }

}
