/*
 * Keeps a pager alive when ViewPager's own touch handling throws IllegalArgumentException.
 */
package com.taldalio.pelvivio.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that drops the "pointerIndex out of range" IllegalArgumentException ViewPager throws
 * on some multi-touch sequences, instead of crashing.
 */
class FixViewPager(ctx: Context, attrs: AttributeSet?) : ViewPager(ctx, attrs) {

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = try {
        super.onInterceptTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        // false means neither intercepted nor consumed, so that single event is lost and the
        // gesture goes on.
        false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean = try {
        super.onTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        false
    }
}
