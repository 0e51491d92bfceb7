/*
 * Pager of top banner items, using the default indicator and banner that BannerLayout provides.
 */
package com.taldalio.pelvivio.view.home.widget

import android.content.Context
import android.util.AttributeSet
import app.home.ui.BannerAdapter
import app.ui.Banner
import app.ui.BannerLayout
import com.taldalio.pelvivio.vo.TopBannerVO

class HomeTopBanner(ctx: Context, attrs: AttributeSet) : BannerLayout<TopBannerVO>(ctx, attrs) {


    override fun createAdapter(): Banner.BannerAdapter<TopBannerVO> {
        return BannerAdapter()
    }
}
