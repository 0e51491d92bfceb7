/*
 * Keeps a UserFilter's rated power range and the slider's two thumbs in step both ways:
 * applyFilterTo copies the filter onto the thumbs, and the change listener copies user drags back
 * into the same object.
 */
package com.taldalio.pelvivio.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ContextThemeWrapper

import androidx.core.content.ContextCompat

import com.google.android.material.slider.RangeSlider
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.UserFilter

/**
 * A two-thumb slider over the rated power range, 0 to 300 kW. Dragging writes minRatedPower and
 * maxRatedPower into the bound [UserFilter] itself. It brings its own material theme because it
 * also sits in dialogs with an AppCompat theme.
 */
class FilterSlider(ctx: Context, attrs: AttributeSet?) :
    RangeSlider(ContextThemeWrapper(ctx, com.google.android.material.R.style.Theme_MaterialComponents_Light), attrs) {

    companion object {
        private const val MAX_POWER = 300f

        @JvmStatic
        fun applyFilterTo(slider: FilterSlider, filter: UserFilter?) {
            slider.userFilter = filter
            // A null filter gives 0 to 300; min is kept within 0..300.
            val min = (filter?.minRatedPower ?: 0).toFloat().coerceIn(0f, MAX_POWER)
            // max is kept between min and 300, so thumbs never cross: min 350 and max 100 both
            // become 300.
            val max = (filter?.maxRatedPower ?: MAX_POWER.toInt()).toFloat().coerceIn(min, MAX_POWER)
            // Programmatic changes report fromUser false, so this does not write back into the
            // filter.
            slider.values = listOf(min, max)
        }
    }

    private var userFilter: UserFilter? = null

    init {
        valueFrom = 0f
        valueTo = MAX_POWER
        // Whole-kilowatt steps, so toInt below loses nothing.
        stepSize = 1f
        values = listOf(0f, MAX_POWER)
        val blue = ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.main_blue))
        trackActiveTintList = blue
        thumbTintList = blue
        addOnChangeListener { slider, _, fromUser ->
            if (fromUser) {
                userFilter?.apply {
                    minRatedPower = slider.values[0].toInt()
                    maxRatedPower = slider.values[1].toInt()
                }
            }
        }
    }
}
