package com.taldalio.pelvivio.widget

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.Floor
import com.taldalio.pelvivio.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The floor widget, with its floor rows, shown in a window.
 */
@RunWith(RobolectricTestRunner::class)
class FloorWidgetTest {

    @Test
    fun reportsThePickedFloorOnce() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val widget = FloorWidget(activity, null)
        activity.setContentView(widget)
        var picked: Floor? = null
        widget.onSelectChanged = { picked = it }
        widget.setFloors(listOf(Floor("B1", "f1"), Floor("B2", "f2")), "f1")
        shadowOf(Looper.getMainLooper()).idle()

        widget.withText("B1")!!.performClick()
        assertNull(picked)
        widget.withText("B2")!!.performClick()
        assertEquals(Floor("B2", "f2"), picked)
    }
}
