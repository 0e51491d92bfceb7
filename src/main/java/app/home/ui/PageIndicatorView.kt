/*
 * Draws the banner's page dots as rounded bars, evenly spaced and centred horizontally.
 * onPageScrolled stores the current page and its scroll fraction, then invalidates the view.
 * onDraw shrinks and fades the current page's bar while it grows and colours the next one, so the
 * highlight moves gradually as the pages scroll.
 */
package app.home.ui

import android.content.Context
import android.graphics.Canvas
import android.view.View
import app.ui.BannerIndicator
import app.ui.view.blendColors
import app.ui.view.lerp

internal class PageIndicatorView(context: Context) : BannerIndicator(context) {
    private var positionOffset = 0f
    private var position = 0

    override fun measureHeight(heightMeasureSpec: Int): Int {
        // The height is always exactly dotRadius pixels, whatever the parent allows.
        return View.MeasureSpec.makeMeasureSpec(IndicatorDimens.dotRadius.toInt(), View.MeasureSpec.EXACTLY)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        this.positionOffset = positionOffset
        this.position = position
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        canvas ?: return
        // Nothing is drawn when there is only one page or none.
        if (indicatorCount <= 1) return
        // 计算起始坐标，使点居中显示
        val totalWidth = (indicatorCount - 1) * IndicatorDimens.dotSpacing
        // The bar centres span (count - 1) spacings. For example, three dots with 16dp spacing
        // span 32dp, so the first centre sits 16dp left of the view's middle.
        var startX = (measuredWidth - totalWidth) / 2f
        val top = 0f
        // 绘制每个指示点
        for (i in 0 until indicatorCount) {
            val dotSize: Float
            val color: Int
            when (i) {
                position -> {
                    // 当前页指示点：从大到小过渡
                    dotSize = lerp(positionOffset, IndicatorDimens.dotSizeLarge, IndicatorDimens.dotSizeSmall) / 2f
                    color = blendColors(positionOffset, IndicatorDimens.selectedColor, IndicatorDimens.unselectedColor)
                }

                position + 1 -> {
                    // 下一页指示点：从小到大过渡
                    dotSize = lerp(positionOffset, IndicatorDimens.dotSizeSmall, IndicatorDimens.dotSizeLarge) / 2f
                    color = blendColors(positionOffset, IndicatorDimens.unselectedColor, IndicatorDimens.selectedColor)
                }

                else -> {
                    // 其他指示点：保持小尺寸
                    dotSize = IndicatorDimens.dotSizeSmall / 2f
                    color = IndicatorDimens.unselectedColor
                }
            }
            // 绘制圆角矩形
            val left = startX - dotSize
            val right = startX + dotSize
            paint.color = color
            canvas.drawRoundRect(
                left,
                top,
                right,
                measuredHeight.toFloat(),
                IndicatorDimens.cornerRadius,
                IndicatorDimens.cornerRadius,
                paint
            )
            // The next bar's centre is one spacing further right, however wide the current bar is.
            startX += IndicatorDimens.dotSpacing
        }
    }
}
