/*
 * Shows the parking lot's picture pages by giving BannerLayout the parking adapter.
 */
package com.taldalio.pelvivio.widget

import android.content.Context
import android.util.AttributeSet

import app.ui.Banner
import app.ui.BannerLayout
import app.ui.ParkingBannerDelegate
import app.ui.ParkingLotDetailBannerVO

/**
 * Pages through the parking lot's pictures at the top of its detail screen.
 */
class ParkingLotDetailBanner(ctx: Context, attrs: AttributeSet) : BannerLayout<ParkingLotDetailBannerVO>(ctx, attrs) {

    override fun createAdapter(): Banner.BannerAdapter<ParkingLotDetailBannerVO> {
        // Each call returns a new ParkingBannerDelegate as the adapter for
        // ParkingLotDetailBannerVO items.
        return ParkingBannerDelegate()
    }
}
