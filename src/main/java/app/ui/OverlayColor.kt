/*
 * Shared mask color: black with alpha A6, which is 166 of 255, about 65% opacity.
 */
package app.ui

import android.graphics.Color

object OverlayColor {

    val maskColor: Int = Color.parseColor("#A6000000")
}
