package com.taldalio.pelvivio.widget

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A vertical list manager whose scrolling can be switched off through scrollEnabled, which still
 * defers to the base orientation check.
 */
class BottomContainerRecyclerViewLayoutManager(ctx: Context) : LinearLayoutManager(ctx) {
    var scrollEnabled = true
    override fun canScrollVertically(): Boolean {
        return scrollEnabled && super.canScrollVertically()
    }
}
