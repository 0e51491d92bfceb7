/*
 * Switches a TextView to a bundled asset font and paints its current text with a horizontal
 * gradient between two fixed colors, clamped past the measured width.
 */
package app.home.portlist

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.widget.TextView
import app.ui.view.textHeight

fun TextView.applyGradient() {
    typeface = Typeface.createFromAsset(context.assets, "fonts/youshebiaotihei_min.ttf")
    val text = text.toString()
    // The width is measured once, so text set later keeps the old gradient length.
    val defaultWidth = paint.measureText(text)
    val defaultHeight = paint.textHeight() / 2f
    val colorStart = Color.parseColor("#52D04A")
    val colorEnd = Color.parseColor("#29CA7F")
    paint.shader = LinearGradient(
        0f,
        defaultHeight,
        defaultWidth,
        defaultHeight,
        colorStart,
        colorEnd,
        Shader.TileMode.CLAMP
    )
}
