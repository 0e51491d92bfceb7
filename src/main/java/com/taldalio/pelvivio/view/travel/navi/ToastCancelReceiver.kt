/*
 * Handles the local naviToastCancel broadcast that NaviActivity registers. A matching broadcast
 * always disables real-time recommendation and stops queued speech. On an indoor route it also
 * stops occupancy checks. On other routes it marks both navigation stages ended, so the activity's
 * play-end callback can finish after the cancel announcement.
 */
package com.taldalio.pelvivio.view.travel.navi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.common.AppLogger

class ToastCancelReceiver(private val activity: NaviActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "naviToastCancel") {
            if (activity.viewModel.isIndoorRoute()) {
                activity.viewModel.setRealTimeEnabled(false)
                activity.viewModel.stopOccupyCheck()
                AppLogger.info("取消:实时推荐")
                activity.naviPresenter?.stopAll()
                activity.naviPresenter?.speak("实时推荐已取消")
            } else {
                activity.viewModel.setRealTimeEnabled(false)
                AppLogger.info("取消：导航")
                activity.naviPresenter?.stopAll()
                activity.setIndoorNaviEnded(true)
                activity.setAmapNaviEnded(true)
                activity.naviPresenter?.speak("导航已取消")
            }
            activity.naviPresenter?.clearQueueIf(!activity.viewModel.isIndoorRoute())
        }
    }
}
