/*
 * Draws three dots in a column that brighten in turn, one step per second, as a charging
 * animation. Each draw reposts a single ticker that advances frame through 0, 1 and 2 and
 * invalidates, so the loop runs only while showAnimation is true and the view is attached. Turning
 * the animation off, which detaching does, resets the frame and draws all dots at the faintest
 * colour.
 */
package com.taldalio.pelvivio.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import app.ui.view.appDpToPx
import app.ui.view.withAlpha

import kotlin.math.abs

class ChargingIndicator(ctx: Context, attrs: AttributeSet) : View(ctx, attrs) {
    private var frame = 0
    private val dotSize = appDpToPx(8f).toInt()
    private val radius = dotSize / 2f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val frameDelay = 1000L

    private val frameTicker = Runnable { advanceFrame(this) }

    var showAnimation: Boolean = true
        set(value) {
            field = value
            if (!value) frame = 0
            invalidate()
        }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        showAnimation = false
    }

    companion object {
        /**
         * -1 is opaque white; the dot whose index equals frame is full white, its neighbour 40%
         * alpha and the dot two away 20%.
         */
        private val colors = arrayOf(-1, (-1).withAlpha(0.4f), (-1).withAlpha(0.2f))
        private fun advanceFrame(indicator: ChargingIndicator) {
            if (!indicator.isAttachedToWindow) return

            // Increments then wraps, so frame 2 becomes 0.
            indicator.frame = ++indicator.frame % 3
            indicator.invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the parent's specs: always one dot wide and five dots tall.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(dotSize, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(dotSize * 5, MeasureSpec.EXACTLY))
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) return
        // Three dots stacked upwards from the bottom edge
        for (i in 0..2) {
            val cx = radius
            // Centres step 4 radii apart, so dots leave one dot's height between them; i 0 sits on
            // the bottom edge and i 2 touches the top of the 10-radius height.
            val cy = measuredHeight - (4 * radius * i + radius)
            val color = if (!showAnimation) {
                colors[2]
            } else {
                // With frame 0 the bottom dot is brightest; as frame rises, the bright dot moves
                // upward.
                colors[abs(i - frame)]
            }
            paint.color = color
            canvas.drawCircle(cx, cy, radius, paint)
        }

        // Each draw schedules the next frame in place of any pending one, so the tick continues
        // only while animating and one tick at a time.
        if (showAnimation) { removeCallbacks(frameTicker); postDelayed(frameTicker, frameDelay) }

    }
}
