/*
 * Banner adapter that inflates one item layout per entry and shows that entry's image URL, or the
 * placeholder when no URL is given.
 */
package app.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.utils.widget.ImageFilterView
import app.ui.view.setHidden
import app.ui.view.loadImageUrlSimple
import com.taldalio.pelvivio.R

class ParkingBannerDelegate : Banner.BannerAdapter<ParkingLotDetailBannerVO>() {
    override fun bindView(
        view: View,
        data: ParkingLotDetailBannerVO,
        position: Int,
    ) {
        val ifv = view.findViewById<ImageFilterView>(R.id.ifv)
        // A null or empty URL skips loading and leaves the image view as it is.
        if (!TextUtils.isEmpty(data.imageUrl)) {
            ifv.loadImageUrlSimple(data.imageUrl)
        }
        val imgPlaceholder = view.findViewById<View>(R.id.img_placeholder)
        // The placeholder's hidden flag is true exactly when a URL is present.
        imgPlaceholder.setHidden(!TextUtils.isEmpty(data.imageUrl))
    }

    override fun createView(layoutInflater: LayoutInflater, parent: ViewGroup, t: ParkingLotDetailBannerVO): View {
        return layoutInflater.inflate(R.layout.item_parkinglot_detail_banner, parent, false)
    }
}
