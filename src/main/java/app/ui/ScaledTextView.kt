/*
 * Text view that multiplies every size passed to setTextSize(unit, size) by 1.1.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * 所有 [ScaledTextView.textSize] 均按照 1.1倍缩放。
 */
class ScaledTextView : AppCompatTextView {

    constructor(ctx: Context, attrs: AttributeSet) : super(ctx, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Setting the inflated size again in pixels runs it through the override; for example, 20
        // px becomes 22 px.
        val sizeInPx = textSize
        setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeInPx)
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size * 1.1f)
    }
}
