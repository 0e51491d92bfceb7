/*
 * A text view that cycles through LoadingTips.messages every five seconds, starting at once when
 * inflated. A Timer started in onFinishInflate drives the index, which wraps modulo the list size,
 * and the timer is cancelled when the view is detached. The text is set directly on the main
 * thread, otherwise through a coroutine on Dispatchers.Main.
 */
package com.taldalio.pelvivio.widget

import android.content.Context
import android.os.Looper
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import app.ui.LoadingTips

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.util.Timer
import java.util.TimerTask

class ChargingHint(ctx: Context, attrs: AttributeSet) : AppCompatTextView(ctx, attrs) {
    private var timer: Timer? = null
    /**
     * Starts at -1 so the first tick shows message 0.
     */
    private var index = -1
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        timer = Timer().also {
            it.schedule(object : TimerTask() {
                override fun run() {
                    index++
                    index %= LoadingTips.messages.size
                    // Timer tasks run on the timer's own thread, so this branch normally goes to
                    // the coroutine, which applies the text on the main thread.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        text = LoadingTips.messages[index]
                    } else {
                        GlobalScope.launch(Dispatchers.Main) {
                            text = LoadingTips.messages[index]
                        }
                    }
                }
            },0,5000)
        }
    }
}
