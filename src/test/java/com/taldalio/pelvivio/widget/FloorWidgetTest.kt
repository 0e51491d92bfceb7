package com.taldalio.pelvivio.widget

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.Floor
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

    private fun View.floor(name: String): View? = when {
        this is TextView && text.toString() == name -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).floor(name) }
        else -> null
    }

    @Test
    fun reportsThePickedFloorOnce() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val widget = FloorWidget(activity, null)
        activity.setContentView(widget)
        var picked: Floor? = null
        widget.onSelectChanged = { picked = it }
        widget.setFloors(listOf(Floor("B1", "f1"), Floor("B2", "f2")), "f1")
        shadowOf(Looper.getMainLooper()).idle()

        widget.floor("B1")!!.performClick()
        assertNull(picked)
        widget.floor("B2")!!.performClick()
        assertEquals(Floor("B2", "f2"), picked)
    }
}
