/*
 * Builds a carousel inside a RelativeLayout once inflation finishes. It adds a full-size Banner
 * and a BannerIndicator pinned to the bottom edge, both from overridable factories, and wires both
 * to one adapter from createAdapter. The adapter is created by whichever of onFinishInflate or
 * setData runs first, so data can be set before or after inflation.
 */
package app.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import app.ui.view.appDpToPx

abstract class BannerLayout<T>(ctx: Context, attrs: AttributeSet) : RelativeLayout(ctx, attrs) {
    private lateinit var banner: Banner
    private lateinit var indicator: BannerIndicator
    private val indicatorMargin = appDpToPx(8f).toInt()
    private var bannerAdapter: Banner.BannerAdapter<T>? = null

    abstract fun createAdapter(): Banner.BannerAdapter<T>

    open fun getBanner(): Banner {
        return Banner(context)
    }

    open fun getIndicator(): BannerIndicator {
        return BannerIndicator(context)
    }

    open fun getIndicatorMarginBottom(): Int {
        return indicatorMargin
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        banner = getBanner()
        indicator = getIndicator()
        addView(banner, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(indicator, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            addRule(ALIGN_PARENT_BOTTOM)
            bottomMargin = getIndicatorMarginBottom()
        })
        ensureAdapter()
        // The indicator is attached first, so the data-change notice inside setBannerAdapter
        // already updates its dot count.
        banner.setBannerIndicator(indicator)
        banner.setBannerAdapter(bannerAdapter!!)
    }

    fun ensureAdapter() {
        if (bannerAdapter == null) bannerAdapter = createAdapter()
    }

    fun setData(listData: List<T>) {
        ensureAdapter()
        bannerAdapter?.data = listData
    }
}
