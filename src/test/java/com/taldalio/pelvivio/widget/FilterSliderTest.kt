package com.taldalio.pelvivio.widget

import android.os.SystemClock
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.PreferencesBinding
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.app.TaldaLioApp
import com.taldalio.pelvivio.bean.UserFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The filter slider in the preferences layout that holds it.
 */
@RunWith(RobolectricTestRunner::class)
class FilterSliderTest {
    private val inflater = LayoutInflater.from(ContextThemeWrapper(TaldaLioApp.instance, R.style.AppTheme))

    private fun View.lay(width: Int, height: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, width, height)
    }

    private fun View.touch(action: Int, x: Float) {
        val now = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, height / 2f, 0))
    }

    @Test
    fun sliderWritesTheChosenPowerRangeIntoTheFilter() {
        val binding = DataBindingUtil.inflate<PreferencesBinding>(inflater, R.layout.activity_preferences, null, false)
        val filter = UserFilter()
        binding.setFilter(filter)
        binding.executePendingBindings()
        val slider = binding.priceSlider
        slider.lay(1000, 200)
        // Drag the upper thumb from the right end to the middle of the track.
        val right = slider.width - slider.trackSidePadding.toFloat()
        val middle = (slider.trackSidePadding + right) / 2
        slider.touch(MotionEvent.ACTION_DOWN, right)
        slider.touch(MotionEvent.ACTION_MOVE, middle)
        slider.touch(MotionEvent.ACTION_UP, middle)
        assertEquals(0, filter.minRatedPower)
        assertTrue(filter.maxRatedPower in 140..160)
    }
}
