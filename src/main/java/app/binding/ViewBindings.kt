/*
 * Static wrappers that forward a view and one value to the app.ui.view extension helpers for
 * icons, backgrounds, visibility and image loading, adding only small null and range checks.
 */
package app.binding

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.view.loadImageResSimple
import app.ui.view.loadImageUrlSimple
import app.ui.view.loadImageUrl
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.ui.view.setCompoundDrawableAt
import app.ui.view.setCompoundDrawableRes
import app.ui.view.setHidden

/**
 * 通用视图绑定
 */
object ViewBindings {

    // ── 通用绑定 ────────────────────────────────────────────────────────────

    /** 左侧（起始）图标资源 */
    @JvmStatic
    fun setDrawableStartRes(view: TextView, resId: Int) {
        view.setCompoundDrawableRes(resId, Gravity.START)
    }

    /** 顶部图标 */
    @JvmStatic
    fun setDrawableTop(view: TextView, drawable: Drawable) {
        view.setCompoundDrawableAt(drawable, Gravity.TOP)
    }

    /** 背景资源 */
    @JvmStatic
    fun setBackgroundRes(view: View, resId: Int) {
        view.setBackgroundResource(resId)
    }

    /** 是否隐藏 */
    @JvmStatic
    fun setGone(view: View, gone: Boolean) {
        view.setHidden(gone)
    }

    /** 文本为空时隐藏 */
    @JvmStatic
    fun setGoneIfEmpty(view: View, text: String?) {
        // Null and empty text both hide the view; any other string shows it.
        view.setHidden(text.isNullOrEmpty())
    }

    // ── ImageView 专属 ──────────────────────────────────────────────────────

    /** 资源图片 */
    @JvmStatic
    fun setImageRes(view: ImageView, resId: Int?) {
        view.loadImageResSimple(resId)
    }

    /** 网络图片轻量绑定 */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholderRes: Int?, defaultRadius: Int, circle: Boolean) {
        // A radius of 0 or less passes no transformation, so corners stay square, while e.g. 8
        // wraps RoundedCorners(8); circle is forwarded as circleCrop.
        view.loadImageUrl(url, defaultRadius.takeIf { it > 0 }?.let { RoundedCorners(it) }, placeholderRes, null, circleCrop = circle)
    }

    /** 资源图片（null → 清空） */
    @JvmStatic
    fun setImageResOrClear(view: ImageView, resId: Int?) {
        // Unlike setImageRes, a null id is not forwarded to the loader but replaced with a
        // transparent drawable, clearing any image already shown.
        if (resId == null) {
            view.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
        } else {
            view.loadImageResSimple(resId)
        }
    }
}
