/*
 * Shows car bills in a pager that stops at the last page rather than wrapping round, with a page
 * indicator below it. The adapter reports clicks to this view, which passes them to voCallback.
 */
package com.taldalio.pelvivio.view.home.widget

import android.content.Context
import android.util.AttributeSet
import app.home.ui.BillAdapter
import app.home.ui.BillCallback
import app.home.ui.PageIndicatorView
import app.ui.Banner
import app.ui.BannerIndicator
import app.ui.BannerLayout
import com.taldalio.pelvivio.vo.CarBillVO

class HomeBillBanner(ctx: Context, attrs: AttributeSet) : BannerLayout<CarBillVO>(ctx, attrs),
    BillCallback {
    /**
     * Listener that receives bill and add-car clicks. While it is null, clicks are ignored.
     */
    var voCallback: BillCallback? = null
    override fun createAdapter(): Banner.BannerAdapter<CarBillVO> {
        return BillAdapter(this@HomeBillBanner)
    }

    override fun getIndicator(): BannerIndicator
        = PageIndicatorView(context)
    override fun getBanner(): Banner {
            val b = Banner(context)
            // Paging stops at the first and last bill instead of wrapping round.
            b.infiniteLoop = false
            return b
        }

    override fun onBillClick(bill: CarBillVO) {
        voCallback?.onBillClick(bill)
    }

    override fun onAddCarClick() {
        voCallback?.onAddCarClick()
    }

    override fun onBillActionClick(bill: CarBillVO) {
        voCallback?.onBillActionClick(bill)
    }
}
