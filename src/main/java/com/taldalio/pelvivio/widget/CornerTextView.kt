/*
 * Gives a TextView a rounded, solid background whose colour callers such as FloorWidget change at
 * run time.
 */
package com.taldalio.pelvivio.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import app.ui.view.appDpToPx

/**
 * A text label on a round-cornered background whose colour is set from code.
 */
class CornerTextView(ctx: Context, attrs: AttributeSet?) : AppCompatTextView(ctx, attrs) {

    fun setBgColor(color: Int) {
        // Each call sets a new drawable, replacing any background given in XML.
        background = GradientDrawable().apply {
            cornerRadius = appDpToPx(4f)
            setColor(color)
        }
    }
}
