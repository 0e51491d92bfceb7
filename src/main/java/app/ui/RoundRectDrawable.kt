/*
 * Drawable that fills its bounds with a rounded rectangle in one color, optionally with a shadow
 * layer and an outline stroked over the fill.
 */
package app.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import app.ui.view.appDpToPx

class RoundRectDrawable(
    private val color: Int,
    radius: Float? = null,
    radii: FloatArray? = null,
    private val shadowColor: Int? = null,
    private val shadowRadius: Float = 10.0f,
    private val shadowDx: Float = 0.0f,
    private val shadowDy: Float = 0.0f,
    private val strokeEnabled: Boolean = false,
    private val strokeColor: Int = Color.parseColor("#0A000000"),
    private val strokeWidth: Float = appDpToPx(1.0f),
) : Drawable() {
    /**
     * Eight values, an x and a y radius per corner, as Path.addRoundRect expects. Radius 8f alone
     * gives all eight as 8f, and giving neither argument gives square corners.
     */
    private val radii = radii ?: FloatArray(8) { radius ?: 0.0f }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var path: Path? = null

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        path = null
    }

    override fun draw(canvas: Canvas) {
        // The path is built from the bounds at draw and rebuilt after the bounds change.
        if (path == null) {
            path = Path().also {
                it.addRoundRect(
                    RectF(bounds),
                    radii,
                    Path.Direction.CW
                )
            }
        }
        if (null != shadowColor) {
            // The shadow stays on the paint for the stroke pass too.
            paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
        }
        paint.color = color
        paint.style = Paint.Style.FILL
        canvas.drawPath(path!!, paint)

        if (strokeEnabled) {
            paint.color = strokeColor
            // A stroke is centered on the path, so half its width lies outside the fill edge.
            paint.strokeWidth = strokeWidth
            paint.style = Paint.Style.STROKE
            canvas.drawPath(path!!, paint)
        }
    }

    /**
     * Alpha and color filter requests are ignored.
     */
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun getOpacity(): Int {
        val alpha = Color.alpha(color)
        // Fill alpha 0 gives TRANSPARENT, 255 gives OPAQUE, and any value in between, such as 128,
        // gives TRANSLUCENT.
        return when (alpha) {
            0 -> PixelFormat.TRANSPARENT
            255 -> PixelFormat.OPAQUE
            else -> PixelFormat.TRANSLUCENT
        }
    }
}
