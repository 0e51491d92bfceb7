/*
 * Provides fixed theme colors; translucentGreen passes the green color and 0.4 to withAlpha.
 */
package app.ui

import android.graphics.Color
import app.ui.view.withAlpha
object ThemeColors {
fun primaryColor(): Int = Color.parseColor("#4976f5")
fun cyanTint(): Int = Color.parseColor("#40C7F8D2")
fun greenColor(): Int = Color.parseColor("#AAEE95")
fun translucentGreen(): Int = greenColor().withAlpha(0.4f) }
