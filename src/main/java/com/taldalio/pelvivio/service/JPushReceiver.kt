/*
 * Forwards the results of alias, tag-check and tag operations from the push library to the
 * ChatLauncher singleton. Each override first runs the superclass handler and then forwards only
 * non-null messages, passing the possibly null context along unchanged.
 */
package com.taldalio.pelvivio.service

import android.content.Context
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.service.JPushMessageReceiver
import pelvivio.ui.poi.ChatLauncher

class JPushReceiver : JPushMessageReceiver(){
    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onAliasOperatorResult(context, jPushMessage)
        jPushMessage?.let {
            ChatLauncher.getInstance().handleAliasResult(context, it)
        }
    }
    override fun onCheckTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onCheckTagOperatorResult(context, jPushMessage)
        jPushMessage?.let {
            ChatLauncher.getInstance().handleCheckTagResult(context, it)
        }
    }
    override fun onTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onTagOperatorResult(context, jPushMessage)
        jPushMessage?.let {
            ChatLauncher.getInstance().handleTagResult(context, it)
        }
    }

}
