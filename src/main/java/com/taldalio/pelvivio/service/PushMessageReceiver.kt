/*
 * Handles push-library broadcasts by action. Registration and custom messages are only logged. For
 * a received notification, the title, alert text and extras are logged. For an opened
 * notification, a titled web page showing that message's detail is launched. The extras of an
 * opened notification hold JSON that is parsed into ReceivePushData, and its id and type are
 * passed to the page as parameters.
 */
package com.taldalio.pelvivio.service

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.taldalio.pelvivio.bean.ReceivePushData
import com.taldalio.pelvivio.view.web.TitledCommonWebActivity
import app.common.AppLogger

class PushMessageReceiver  : BroadcastReceiver() {
    val TAG = "J_PUSH"
    var notificationManager: NotificationManager? = null
    fun openMessageDetail(context:Context?,bundle:Bundle?){
        // Without an extras string, no page is opened.
        val extra = bundle?.getString("cn.jpush.android.EXTRA") ?: return
        val gson = Gson()
        // Gson maps the extras JSON onto ReceivePushData by field name.
        val pushMsg: ReceivePushData = gson.fromJson(extra, ReceivePushData::class.java)
        TitledCommonWebActivity.launcher.start(context!!,"https://push.example:18085/#/message-detail","消息详情",mapOf(
            "id" to pushMsg.id,
            "type" to pushMsg.type
            ),null,true)
    }
    fun logNotification(context: Context?,bundle: Bundle?){
        with(bundle!!){
            var title = getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE")
            AppLogger.debugTagged(TAG," title : $title")
            var message = getString("cn.jpush.android.ALERT")
            AppLogger.debugTagged(TAG,"message : $message")
            var extras = getString("cn.jpush.android.EXTRA")
            AppLogger.debugTagged(TAG,"extras : $extras")
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The manager is looked up again on every broadcast and stored in the field.
        notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val bundle = intent?.extras
        AppLogger.debugTagged(TAG,"onReceive - " + intent?.action + ", extras: " + bundle)

        // Each action is compared with the constant on the left, so a null intent or action falls
        // through to the unhandled branch.
        if ("cn.jpush.android.intent.REGISTRATION" == intent?.action) {
            AppLogger.debugTagged(TAG,"JPush 用户注册成功")
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED" == intent?.action) {
            AppLogger.debugTagged(TAG,"接受到推送下来的自定义消息")
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED" == intent?.action) {
            AppLogger.debugTagged(TAG,"接受到推送下来的通知")
            logNotification(context,bundle)
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED" == intent?.action) {
            AppLogger.debugTagged(TAG,"用户点击打开了通知")
            openMessageDetail(context,bundle)
        } else {
            AppLogger.debugTagged(TAG,"Unhandled intent - " + intent?.action)
        }
    }
}
