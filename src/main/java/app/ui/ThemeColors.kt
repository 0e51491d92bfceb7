package app.ui

import android.graphics.Color
import app.ui.view.withAlpha

val primaryColor: Int = Color.parseColor("#4976f5")
val cyanTint: Int = Color.parseColor("#40C7F8D2")
val greenColor: Int = Color.parseColor("#AAEE95")
/**
 * Same green at 40% opacity.
 */
val translucentGreen: Int = greenColor.withAlpha(0.4f)
