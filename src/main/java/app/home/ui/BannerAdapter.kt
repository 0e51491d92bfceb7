/*
 * Supplies banner pages for TopBannerVO items. createView inflates one fixed item layout for every
 * page, and bindView then fills that layout's ImageFilterView from the item's url.
 */
package app.home.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.utils.widget.ImageFilterView
import app.ui.view.loadImageResSimple
import app.ui.view.loadImageUrlSimple
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.vo.TopBannerVO

class BannerAdapter : app.ui.Banner.BannerAdapter<TopBannerVO>(){
    override fun bindView(inflateView: View, data: TopBannerVO, position: Int) {
        val imageView = inflateView.findViewById<ImageFilterView>(R.id.ifv)
        // An empty or null url skips the network load and shows the bundled default image
        // directly. A load that fails also falls back to that same image.
        if(TextUtils.isEmpty(data.url)){
            imageView.loadImageResSimple(R.mipmap.ic_home_banner_default)
        }else{
            imageView.loadImageUrlSimple(data.url, errorRes = R.mipmap.ic_home_banner_default, placeholderRes = R.mipmap.ic_home_banner_placeholder)
        }
    }

    override fun createView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        data: TopBannerVO
    ): View {
        // attachToRoot is false, so the banner parent can add the inflated view itself.
        return layoutInflater.inflate(R.layout.item_home_top_banner, parent, false)
    }
}
