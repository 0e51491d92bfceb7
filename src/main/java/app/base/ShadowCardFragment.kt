/*
 * Gives the fragment's root view a white RoundRectDrawable background with a shadow-coloured
 * stroke, using a 14dp radius.
 */
package app.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.ui.RoundRectDrawable
import app.ui.view.dpToPx
import app.ui.view.getFragmentColor
import com.taldalio.pelvivio.R

open class ShadowCardFragment : BaseFragment() {

    /**
     * Subclasses can override this to decorate a different view; returning null skips the
     * background.
     */
    open fun getRootView(): View? = view

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val radius = requireContext().dpToPx(14f)
        getRootView()?.also { root ->
            val radii = FloatArray(8) { index -> if (index < 4) radius else 0f }
            val strokeColor = getFragmentColor(R.color.search_background_shadow_color)
            root.background = RoundRectDrawable(color = Color.WHITE, radii = radii, strokeColor = strokeColor)
        }
    }
}
