/*
 * Turns a ConstraintLayout into a draggable bottom sheet by moving its top margin inside a
 * FrameLayout parent between an expanded and a collapsed position. The inner helper owns the
 * margin, drag handling and settle animations, and reports a 0 to 1 ratio through onRatioUpdate to
 * expandListener. The outer layout decides when to steal touches from its RecyclerView child:
 * tapping below the list while collapsed expands the sheet, and a downward drag is taken over only
 * while the list shows its first item. The helper and list exist only after onFinishInflate, and
 * positions are fixed on the first global layout.
 */
package com.taldalio.pelvivio.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.view.appDpToPx
import app.ui.view.clamp

import kotlin.math.sign

class BottomContainerConstraintLayout(ctx: Context, attrs: AttributeSet) : ConstraintLayout(ctx, attrs) {
    private var helper: BottomSheetHelper? = null
    private var recyclerView: RecyclerView? = null
    var defaultExpand = false
    private var downY = -1f
    var expandListener:((Float) -> Unit)? = null
    /**
     * Null until onFinishInflate has created the helper.
     */
    val containerMinHeight: Int?
        get() = helper?.minHeight

    override fun onFinishInflate() {
        super.onFinishInflate()
        helper = BottomSheetHelper(this).also {
            it.ratioListener = ::onRatioUpdate
        }
        // Only the first RecyclerView among the direct children is used; if there is none, the
        // list checks below simply do nothing.
        var i = 0
        val l = childCount
        while (i < l) {
            val child = getChildAt(i)
            if (child is RecyclerView) {
                recyclerView = child
                break
            }
            i++
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (helper?.isCollapsed == true) {
            // While collapsed, a touch below the list's top expands the sheet
            recyclerView?.run {
                if (ev == null) return super.onInterceptTouchEvent(ev)
                val loc = intArrayOf(0, 0)
                getLocationInWindow(loc)
                // Window coordinates are compared with rawY, so the tap is tested against the
                // list's top edge on screen rather than inside this view.
                if (loc[1] < ev.rawY) {
                    helper?.animateExpand()
                    return true
                }
            }
            return super.onInterceptTouchEvent(ev)
        }

        val childLayoutManager = recyclerView?.layoutManager as? LinearLayoutManager
        // When the list is scrolled past its first item, the drag belongs to the list; a layout
        // manager that is not a LinearLayoutManager skips this check.
        if (childLayoutManager?.orientation == LinearLayoutManager.VERTICAL && childLayoutManager.findFirstVisibleItemPosition() != 0) return super.onInterceptTouchEvent(ev)

        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                ev.run { downY = y }
                // The DOWN event went to the child, so the helper is handed it directly to record
                // its starting point before later MOVE events reach its touch listener.
                helper?.onTouch(this, ev)
            }
            MotionEvent.ACTION_MOVE -> {
               // Returning true on a downward move makes later events go to this view's touch
               // listener, which is the helper, so the sheet drags instead of the list.
               if (ev.y - downY > 0) return true
            }
        }

        return super.onInterceptTouchEvent(ev)
    }

    private fun onRatioUpdate(ratio:Float) {
        // Resets the list to its top whenever the sheet reaches the collapsed margin.
        helper?.run { if (isCollapsed) { recyclerView?.run { scrollToPosition(0) } } }
        expandListener?.invoke(ratio)
    }

    @SuppressLint("ClickableViewAccessibility")
    inner class BottomSheetHelper(private val container: ConstraintLayout) : View.OnTouchListener {
        /**
         * Last rawY seen, used to compute the per-event delta; dragDelta keeps only the most
         * recent MOVE delta, whose sign picks the settle direction.
         */
        private var lastTouchY = 0f
        private var dragDelta = 0f
        val minHeight = appDpToPx(236f).toInt()
        var ratioListener: ((Float) -> Unit)? = null
        private var collapsedTop = -1
        private var expandedTop = -1
        private var layoutHeight: Int = 0
        private var animating = false
        private var animator: ValueAnimator? = null

        init {
            // Hidden until the first layout has measured the collapsed and expanded positions, so
            // the sheet never shows at the wrong margin.
            container.visibility = View.INVISIBLE
            container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    layoutHeight = container.height
                    collapsedTop = layoutHeight - minHeight
                    // The margin given at layout time is taken as the expanded position;
                    // collapsedTop leaves minHeight of the sheet visible, so defaultExpand must be
                    // set before this first layout runs.
                    expandedTop = containerParams.topMargin
                    if (!defaultExpand) {
                        containerParams.topMargin = collapsedTop
                        updateLayout(containerParams)
                    }
                    container.visibility = View.VISIBLE
                    // Runs only once, so later size changes do not recompute the two positions.
                    container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
            container.setOnTouchListener(this)
        }

        private val containerParams: FrameLayout.LayoutParams
            get() {
                // Assumes the parent is a FrameLayout; any other parent's params would fail this
                // cast.
                return container.layoutParams as FrameLayout.LayoutParams
            }

        // 0 when fully expanded, 1 when collapsed
        private val ratio: Float
            get() = (containerParams.topMargin - expandedTop) / (collapsedTop - expandedTop).toFloat()

        val isCollapsed: Boolean
            get() = containerParams.topMargin == collapsedTop

        fun animateExpand() {
            animating = true
            animateTopMargin(containerParams.topMargin, expandedTop)
        }


        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            return when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Returning true on DOWN keeps the following MOVE and UP events coming to this
                    // listener.
                    lastTouchY = event.rawY
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    dragDelta = event.rawY - lastTouchY
                    containerParams.topMargin = (containerParams.topMargin + dragDelta).toInt()
                    // Clamping keeps the margin between the two positions, so the ratio stays
                    // within 0 to 1.
                    containerParams.topMargin = (containerParams.topMargin).clamp(expandedTop..collapsedTop)
                    updateLayout(containerParams)
                    lastTouchY = event.rawY
                    true
                }
                MotionEvent.ACTION_UP -> {
                    // A sheet already resting at either end needs no settle animation.
                    if (containerParams.topMargin != collapsedTop && containerParams.topMargin != expandedTop) settle(ratio, dragDelta.sign.toInt())
                    true
                }
                else -> false
            }
        }

        fun animateTopMargin(from: Int, to: Int) {
            // Cancelling first stops an older animator from writing margins alongside the new one.
            animator?.cancel()
            animator = ValueAnimator.ofInt(from, to).also {
                it.duration = 200L
                it.addUpdateListener(::onAnimationUpdate)
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {

                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        // Clears the flag set by animateExpand, letting settle act again.
                        animating = false
                    }

                    override fun onAnimationCancel(animation: Animator?) {

                    }

                    override fun onAnimationStart(animation: Animator?) {

                    }

                })
                it.start()
            }

        }

        private fun onAnimationUpdate(animation: ValueAnimator) {
            containerParams.topMargin = animation.animatedValue as Int
            updateLayout(containerParams)
        }

        fun settle(ratio: Float, sign: Int) {
            // A settle is ignored while an expand animation started by animateExpand is still
            // running.
            if (animating) return

            // Near either end the closer position wins; in between, the last move decides, so
            // ratio 0.5 with a last delta of -3 gives sign -1 and expands.
            val expectedTop = when {
                ratio > 0.9 -> collapsedTop
                ratio < 0.1 -> expandedTop
                sign == 1 -> collapsedTop
                else -> expandedTop
            }
            animator?.cancel()
            animateTopMargin(containerParams.topMargin, expectedTop)
        }

        private fun updateLayout(layoutParams: FrameLayout.LayoutParams) {
            val ratio = ratio
            // Listeners get the new ratio first, then reassigning the params makes the view lay
            // out again at the new margin.
            ratioListener?.invoke(ratio)
            container.layoutParams = layoutParams
        }
    }
}
