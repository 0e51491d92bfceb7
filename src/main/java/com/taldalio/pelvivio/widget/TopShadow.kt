/*
 * Paints a vertical fade as the view's background, so a top-edge shade needs no image resource.
 */
package com.taldalio.pelvivio.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

/**
 * A shade that darkens the top edge and fades out downwards, so light icons stay readable over
 * a picture.
 */
class TopShadow(ctx: Context, attrs: AttributeSet?) : View(ctx, attrs) {
    init {
        // The gradient stretches to the view's bounds, so its height sets how far down the shade
        // reaches.
        background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.parseColor("#66000000"), Color.TRANSPARENT)
        )
    }
}
