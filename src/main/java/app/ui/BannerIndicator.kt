/*
 * Draws a centered row of filled dots, one per page, and highlights the dot at the current index;
 * Banner sets both the count and the index. The height is forced to exactly one dot diameter,
 * whatever the parent asks for.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.ui.view.appDpToPx

open class BannerIndicator : View {
    constructor(ctx: Context) : this(ctx, null)
    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs)

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.style = Paint.Style.FILL
    }
    private val centerY = dotRadius
    private val dotDiameter: Float = dotRadius * 2
    /**
     * -1 highlights no dot until an index is set.
     */
    private var currentIndex: Int = -1
    var indicatorCount: Int = -1

    open fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, measureHeight(heightMeasureSpec))
    }

    open fun measureHeight(measureSpec: Int): Int {
        val mode = MeasureSpec.EXACTLY
        return MeasureSpec.makeMeasureSpec(dotDiameter.toInt(), mode)
    }

    open fun setCurrentIndex(index: Int) {
        this.currentIndex = index
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        // Nothing is drawn for zero or one dot, or while the count is still -1.
        if (canvas == null || indicatorCount <= 1) return
        val dotCount = indicatorCount
        val totalWidth = dotCount * dotDiameter + (dotCount - 1) * dotSpacing
        // Example in px, with radius 3, spacing 6 and width 100: three dots span 30, so cx starts
        // at 35 and the centers land at 38, 50 and 62.
        var cx = measuredWidth.minus(totalWidth).div(2)
        for (i in 0 until dotCount) {
            val color = if (i == currentIndex) activeColor else inactiveColor
            cx += dotRadius
            paint.color = color
            canvas.drawCircle(cx, centerY, dotRadius, paint)
            cx += dotRadius + dotSpacing
        }
    }

    companion object {
        val dotSpacing: Float = appDpToPx(6f)
        val dotRadius: Float = appDpToPx(3f)
        val activeColor: Int = Color.parseColor("#A6FFFFFF")
        val inactiveColor: Int = Color.parseColor("#40FFFFFF")
    }
}
