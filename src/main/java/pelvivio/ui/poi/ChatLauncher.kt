/*
 * Wraps JPush calls for this device. launch sets the push alias to the given user id. The handle
 * methods, given the push service's answers, only write the alias or tags and the error code to
 * the debug log. One shared instance is made with the companion and returned by getInstance.
 */
package pelvivio.ui.poi

import android.content.Context
import app.common.AppLogger
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage

/**
 * Binds this device's push alias to the signed-in user, and logs what the push service answers.
 */
class ChatLauncher {

    /**
     * Filled in by the caller before launch: userId becomes the alias, and type is passed as
     * setAlias's integer argument.
     */
    class Params {
        var userId: String = ""
        var isGroup: Boolean = false
        var type: Int = 0
    }

    fun launch(context: Context, params: Params) {
        JPushInterface.setAlias(context, params.type, params.userId)
    }

    fun handleAliasResult(context: Context?, message: JPushMessage) {
        // Nothing else happens for any errorCode, here or in the two tag handlers below; the
        // answer is only logged.
        AppLogger.debug("alias ${message.alias}: ${message.errorCode}")
    }

    fun handleCheckTagResult(context: Context?, message: JPushMessage) {
        AppLogger.debug("check tags ${message.tags}: ${message.errorCode}")
    }

    fun handleTagResult(context: Context?, message: JPushMessage) {
        AppLogger.debug("tags ${message.tags}: ${message.errorCode}")
    }

    companion object {
        /**
         * Created eagerly with the companion, so every getInstance call returns this one object.
         */
        private val instance = ChatLauncher()

        fun getInstance() = instance
    }
}
