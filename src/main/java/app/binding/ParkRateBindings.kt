/*
 * Formats a ParkinglotSearchPoi's operator type and its current and next rate periods into
 * TextViews and an ImageView. Most methods first clear the text, then either hide the view when
 * data is missing or show it and write a formatted string, with trimSeconds shortening the period
 * times before they are joined.
 */
package app.binding

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import app.ui.view.setHidden
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.ParkinglotSearchPoi

/**
 * 停车费率相关 View 绑定函数
 */
object ParkRateBindings {

    /**
     * 运营商类型（自营/加盟/第三方商户）
     */
    @JvmStatic
    fun bindManageType(view: TextView, poi: ParkinglotSearchPoi?) {
        // Clearing first means every early return leaves the view blank.
        view.text = ""
        val manageType = poi?.mangeType
        if (manageType == null) {
            view.setHidden(true)
            return
        }
        view.setHidden(false)
        val str = when (manageType) {
            1    -> "自营"
            2    -> "加盟"
            3    -> "第三方商户"
            else -> ""
        }
        view.text = str
        // A manageType outside 1..3, e.g. 5, maps to an empty string and so hides the view again.
        view.setHidden(TextUtils.isEmpty(str))
    }

    /**
     * 下一时段价格文本
     */
    @JvmStatic
    fun bindNextPriceText(view: TextView, poi: ParkinglotSearchPoi?) {
        view.text = ""
        // With no next-period rate the method returns with the text cleared and visibility
        // unchanged.
        val dto = poi?.nextResParkRateDto ?: return
        view.setHidden(false)
        view.text = String.format("下一时段价格%s/度起", dto.priceText())
    }

    /**
     * 当前费率时段范围（如 "09:00-18:00"）
     */
    @JvmStatic
    fun bindRateRange(view: TextView, poi: ParkinglotSearchPoi?) {
        view.text = ""
        val start = poi?.resParkRateDto?.start
        if (start == null) {
            view.setHidden(true)
            return
        }
        // A present start with a missing end returns with the text cleared and visibility
        // unchanged.
        val end = poi?.resParkRateDto?.end ?: return
        view.setHidden(false)
        // E.g. start "09:00:00" and end "18:00:00" give "09:00-18:00".
        view.text = String.format("%s-%s", start.trimSeconds(), end.trimSeconds())
    }

    /**
     * 当前计费时段全文（如 "当前计费时段：09:00-18:00"）
     */
    @JvmStatic
    fun bindCurrentRateRange(view: TextView, poi: ParkinglotSearchPoi?) {
        view.text = ""
        val start = poi?.resParkRateDto?.start
        if (start == null) {
            view.setHidden(true)
            return
        }
        val end = poi?.resParkRateDto?.end ?: return
        view.setHidden(false)
        view.text = String.format("当前计费时段：%s-%s", start.trimSeconds(), end.trimSeconds())
    }

    /**
     * 峰平谷图标
     * 标签 1=平 2=谷 3=峰
     */
    @JvmStatic
    fun bindRateTagIcon(view: ImageView, poi: ParkinglotSearchPoi?) {
        // The tag is compared as a string, so only "1", "2" and "3" pick an icon.
        val tag = poi?.resParkRateDto?.tag
        val iconRes: Int? = when (tag) {
            "1"  -> R.mipmap.ic_park_flat
            "2"  -> R.mipmap.ic_park_trough
            "3"  -> R.mipmap.ic_park_peak
            else -> null
        }
        if (iconRes == null) {
            // An unknown tag hides the view; a known tag shows it.
            view.setHidden(true)
        } else {
            view.setHidden(false)
            view.setImageResource(iconRes)
        }
    }

    /** 把 "HH:mm:ss" 截取为 "HH:mm"，非三段格式原样返回 */
    fun String.trimSeconds(): String {
        val parts = this.split(":")
        return if (parts.size == 3) "${parts[0]}:${parts[1]}" else this
    }
}
