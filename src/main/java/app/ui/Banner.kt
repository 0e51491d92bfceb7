/*
 * Provides a paging carousel whose adapter can wrap from the last page back to the first. Banner
 * forwards selected and scrolled positions to an optional BannerIndicator, after mapping them to
 * data indexes. BannerAdapter builds the pages and, while looping, adds one mirror page at each
 * end. The adapter counts as looping only while it holds a pager reference, so setBannerAdapter
 * and the infiniteLoop setter turn looping on or off by setting or clearing that reference. A
 * data-set observer keeps the indicator's dot count and highlight in step after each data change.
 */
package app.ui

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

open class Banner : ViewPager {
    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs)
    constructor(ctx: Context) : this(ctx, null)

    /**
     * Setting this hands the adapter this pager, or null, and then rebuilds the pages. Reading it
     * also gives false when the adapter has zero or one page.
     */
    var infiniteLoop = true
        set(value) {
            field = value
            getBannerAdapter()?.run {
                setViewPager(if (value) this@Banner else null)
                notifyDataSetChanged()
            }
        }
        get() = field && (adapter?.count != 1 && adapter?.count != 0)
    private var indicator: BannerIndicator? = null
    /**
     * Set for each new adapter, so the first change that brings data while looping is on jumps
     * once to item 0. finishUpdate then moves the pager off that end page.
     */
    private var needsReset = false

    private val pageChangeListener = object : OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            val bannerAdapter = getBannerAdapter() ?: return
            indicator?.onPageScrolled(bannerAdapter.toRealPosition(position), positionOffset, positionOffsetPixels)
        }
        override fun onPageSelected(position: Int) {
            val bannerAdapter = getBannerAdapter() ?: return
            indicator?.setCurrentIndex(bannerAdapter.toRealPosition(position))
        }
    }

    private val dataObserver = object : DataSetObserver() {
        override fun onChanged() {
            getBannerAdapter()?.apply {
                if (needsReset && getRealCount() > 0 && infiniteLoop) {
                    setCurrentItem(0, false)
                    needsReset = false
                }
                indicator?.indicatorCount = getRealCount()
                // currentItem is a pager position, so it is mapped to a data index before the dot
                // is highlighted.
                indicator?.setCurrentIndex(toRealPosition(currentItem))
            }
        }
    }

    private fun getBannerAdapter(): BannerAdapter<*>? {
        return adapter as? BannerAdapter<*>
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addOnPageChangeListener(pageChangeListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeOnPageChangeListener(pageChangeListener)
        // The observer is unregistered before the adapter is dropped, so it stops getting changes.
        // Because the adapter is cleared, a banner that is attached again needs setBannerAdapter
        // again.
        indicator = null
        adapter?.unregisterDataSetObserver(dataObserver)
        getBannerAdapter()?.setViewPager(null)
        adapter = null
    }

    fun setBannerAdapter(bannerAdapter: BannerAdapter<*>) {
        this.adapter?.unregisterDataSetObserver(dataObserver)
        getBannerAdapter()?.setViewPager(null)
        bannerAdapter.setViewPager(this)
        this.adapter = bannerAdapter
        // Looping is switched off on the adapter again when infiniteLoop is false.
        if (!infiniteLoop) bannerAdapter.setViewPager(null)
        needsReset = true
        this.adapter?.registerDataSetObserver(dataObserver)
        // Notifying at once runs the observer, so the indicator gets its count even before any
        // data arrives.
        this.adapter?.notifyDataSetChanged()
    }

    fun setBannerIndicator(bannerIndicator: BannerIndicator) {
        this.indicator = bannerIndicator
    }

    abstract class BannerAdapter<T> : PagerAdapter() {
        private var viewPager: ViewPager? = null
        var data: List<T>? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }
        
        fun setViewPager(viewPager: ViewPager?) {
            this.viewPager = viewPager
        }

        abstract fun bindView(view: View, item: T, position: Int)
        abstract fun createView(inflater: LayoutInflater, parent: ViewGroup, item: T): View

        /**
         * POSITION_NONE makes the pager rebuild every page on each data change.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        fun isLooping(): Boolean {
            return viewPager != null
        }

        fun getRealCount(): Int {
            // While looping, the two mirror pages are left out of the count.
            return if (isLooping()) { if (count == 0) 0 else count - 2 } else { count }
        }

        /**
         * Example with 3 items (count 5): position 0 maps to 2, position 4 maps to 0, and position
         * 2 maps to 1.
         */
        fun toRealPosition(position: Int): Int {
            return if (isLooping()) {
                if (position == 0) count - 2 - 1
                else if (position == count - 1) 0
                else position - 1
            } else {
                position
            }
        }

        // When looping, one extra page sits at each end to wrap around
        override fun getCount(): Int {
            val dataCount = data?.size ?: 0
            return if (isLooping()) dataCount + 2 else dataCount
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun finishUpdate(container: ViewGroup) {
            super.finishUpdate(container)
            if (!isLooping()) return
            // Move off a wrap-around end page to the real page it mirrors
            val oldPos = when {
                viewPager == null -> -1
                data.isNullOrEmpty() -> -1
                // With 3 items (count 5), page 0 moves to 3 and page 4 moves to 1, both without
                // animation.
                viewPager?.currentItem == 0 -> count - 2
                viewPager?.currentItem == count - 1 -> 1
                else -> -1
            }
            if (oldPos != -1) {
                viewPager?.setCurrentItem(oldPos, false)
            }
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(container.context)
            val realPosition = toRealPosition(position)
            // getOrNull gives null for null data or an index out of range. A blank View then fills
            // the slot, so the pager still has a page there.
            val item = data?.getOrNull(realPosition)
            val view = item?.let {
                val view = createView(inflater, container, it)
                bindView(view, it, realPosition)
                view
            } ?: View(container.context)
            container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return view
        }
    }
}
