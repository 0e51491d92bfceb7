/*
 * Helpers for interpolating between packed ARGB colors, replacing a color's alpha, clamping ints
 * to a range and formatting numbers. blendColors splits both colors into channels and interpolates
 * each one with the same fraction.
 */
package app.ui.view

import android.graphics.Color
import androidx.annotation.ColorInt
import java.text.NumberFormat
import kotlin.math.roundToInt

internal val percentFormat: NumberFormat = NumberFormat.getPercentInstance()

internal fun formatFloat(value: Float, digits: Int) = "%.${digits}f".format(value)

/**
 * Each channel is interpolated on its own and rounded, so fraction 0.5 between alpha 0 and alpha
 * 255 gives 127.5, which rounds to 128.
 */
internal fun blendColors(fraction: Float, @ColorInt from: Int, @ColorInt to: Int): Int {
    return Color.argb(
        lerpChannel(fraction,  Color.alpha(from),  Color.alpha(to)),
        lerpChannel(fraction,  Color.red(from),    Color.red(to)),
        lerpChannel(fraction,  Color.green(from),  Color.green(to)),
        lerpChannel(fraction,  Color.blue(from),   Color.blue(to))
    )
}


private fun lerpChannel(fraction: Float, start: Int, stop: Int): Int =
    (fraction * (stop - start) + start).roundToInt()

internal fun lerp(fraction: Float, start: Float, stop: Float): Float = fraction * (stop - start) + start

private fun Int.clamp(min: Int, max: Int): Int = coerceAtMost(max).coerceAtLeast(min)

internal fun Int.clamp(range: IntRange): Int = clamp(range.first, range.last)

@ColorInt internal fun Int.withAlpha(alpha: Float): Int {
    // This truncates rather than rounds, so alpha 0.5 gives 127.
    val alphaInt = (255 * alpha).toInt()
    return Color.argb(alphaInt, Color.red(this), Color.green(this), Color.blue(this))
}
