/*
 * Adds a fixed gap before every RecyclerView item along the list's axis, plus the same gap after
 * the last item.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(
    private val space: Int,
    private val orientation: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val lm = parent.layoutManager ?: return
        // Orientation 0 spaces items vertically with top and bottom; any other value spaces them
        // horizontally with left and right. For example, with space 8 a vertical list gets 8 above
        // each item and 8 below the last one.
        if (orientation == 0) {
            if (parent.getChildAdapterPosition(view) == lm.itemCount - 1) {
                outRect.bottom = space
            }
            outRect.top = space
            outRect.left = 0
            outRect.right = 0
        } else {
            if (parent.getChildAdapterPosition(view) == lm.itemCount - 1) {
                outRect.right = space
            }
            outRect.top = 0
            outRect.left = space
            outRect.bottom = 0
        }
    }

    companion object
}
