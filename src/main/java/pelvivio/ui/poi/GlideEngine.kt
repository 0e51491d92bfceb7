/*
 * Implements the picture selector's ImageEngine with Glide. Each load first checks the context
 * with isContextAlive and returns without loading when that check fails. It then builds a request
 * shaped for its use: a grid thumbnail, a rounded folder cover, a GIF, or a bitmap sent either to
 * a plain ImageView or to a SubsamplingScaleImageView for long images. Of the two long-image
 * overloads, only the one taking an OnImageCompleteCallback reports loading start and end.
 */
package pelvivio.ui.poi

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.ImageViewTarget
import com.luck.picture.lib.R
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

class GlideEngine : ImageEngine {

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlideEngine() }

        /**
         * 判断 context 绑定的 Activity 是否存活；不是 Activity（如 ApplicationContext）则视为存活
         */
        fun isContextAlive(context: Context): Boolean {
            // Returns false only when the context is an Activity, or a ContextWrapper whose direct
            // baseContext is an Activity, and isActivityAlive reports true for it. A wrapper
            // around another wrapper is not unwrapped further and counts as usable.
            return when {
                context is Activity -> !isActivityAlive(context)
                context is ContextWrapper && context.baseContext is Activity ->
                    !isActivityAlive(context.baseContext as Activity)
                else -> true
            }
        }

        /**
         * 检查 Activity 是否为空、正在结束或已销毁
         */
        fun isActivityAlive(activity: Activity?): Boolean {
            // Returns true when the Activity is null, finishing or destroyed, so true here means
            // the Activity must not be used; isContextAlive negates this result.
            return activity == null || activity.isFinishing || activity.isDestroyed
        }
    }

    /**
     * 加载图片
     *
     * @param context     上下文
     * @param url         资源url
     * @param imageView   显示图片的控件
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        // Skipped for a finishing or destroyed Activity, since Glide.with rejects a destroyed
        // Activity.
        if (!isContextAlive(context)) return
        Glide.with(context)
            .load(url)
            .into(imageView)
    }

    /**
     * 加载图片列表图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 显示图片的控件
     */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        if (!isContextAlive(context)) return
        // override fixes the decoded size at 200×200 before centerCrop, so grid cells get small
        // bitmaps, and the placeholder shows until the load completes.
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .placeholder(R.drawable.picture_image_placeholder)
            .into(imageView)
    }

    /**
     * 加载文件夹封面
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        if (!isContextAlive(context)) return
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .centerCrop()
            .sizeMultiplier(0.5f)
            .placeholder(R.drawable.picture_image_placeholder)
            .into(object : BitmapImageViewTarget(imageView) {
                // Wraps the bitmap in a RoundedBitmapDrawable with an 8-pixel corner radius
                // instead of setting it directly.
                override fun setResource(resource: Bitmap?) {
                    val circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.resources, resource)
                    circularBitmapDrawable.cornerRadius = 8f
                    imageView.setImageDrawable(circularBitmapDrawable)
                }
            })
    }

    /**
     * 加载长图
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 显示图片的控件
     * @param view      长图控件
     * @param callback  资源加载.回调接口
     */
    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        view: SubsamplingScaleImageView?,
        callback: OnImageCompleteCallback?
    ) {
        if (!isContextAlive(context)) return
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : ImageViewTarget<Bitmap>(imageView) {
                // Reports loading as soon as Glide starts the request; setResource and
                // onLoadCleared hide it again when the bitmap arrives or the target is cleared.
                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    callback?.onShowLoading()
                }
                override fun onLoadCleared(placeholder: Drawable?) {
                    super.onLoadCleared(placeholder)
                    callback?.onHideLoading()
                }

                // For a non-null bitmap, MediaUtils.isLongImg picks which view to use, and view
                // and imageView are given opposite visibilities.
                override fun setResource(resource: Bitmap?) {
                    callback?.onHideLoading()
                    resource?.let {
                        val eqLongImage = MediaUtils.isLongImg(resource.width, resource.height)
                        view?.visibility = if (eqLongImage) View.VISIBLE else View.GONE
                        imageView.visibility = if (eqLongImage) View.GONE else View.VISIBLE
                        // 加载长图
                        if (eqLongImage) {
                            // Quick scale, zoom, a 100 ms double-tap zoom and a centre-crop
                            // minimum scale are set before the bitmap, so they already apply on
                            // first display.
                            view?.isQuickScaleEnabled = true
                            view?.isZoomEnabled = true
                            view?.setDoubleTapZoomDuration(100)
                            view?.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                            view?.setDoubleTapZoomDpi(2)
                            // Hands over the bitmap Glide already decoded, and the fixed
                            // ImageViewState sets the starting scale, centre and orientation
                            // instead of keeping any earlier position.
                            view?.setImage(
                                ImageSource.cachedBitmap(resource),
                                ImageViewState(0f, PointF(0F, 0F), 0)
                            )
                        } else {
                            // 普通图片
                            imageView.setImageBitmap(resource)
                        }
                    }
                }
            })
    }

    override fun loadAsGifImage(context: Context, url: String, imageView: ImageView) {
        if (!isContextAlive(context)) return
        // asGif makes Glide decode the source as an animated GIF, so a non-GIF source fails
        // instead of showing a still frame.
        Glide.with(context)
            .asGif()
            .load(url)
            .into(imageView)
    }

    /**
     * 加载长图
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 显示图片的控件
     * @param view      长图控件
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView, view: SubsamplingScaleImageView?) {
        if (!isContextAlive(context)) return
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(object : ImageViewTarget<Bitmap>(imageView) {
                // Same long-image split as the callback overload, but without loading
                // notifications.
                override fun setResource(resource: Bitmap?) {
                    resource?.let {
                        val eqLongImage = MediaUtils.isLongImg(resource.width, resource.height)
                        view?.visibility = if (eqLongImage) View.VISIBLE else View.GONE
                        imageView.visibility = if (eqLongImage) View.GONE else View.VISIBLE
                        // 加载长图
                        if (eqLongImage) {
                            view?.isQuickScaleEnabled = true
                            view?.isZoomEnabled = true
                            view?.setDoubleTapZoomDuration(100)
                            view?.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                            view?.setDoubleTapZoomDpi(2)
                            view?.setImage(
                                ImageSource.cachedBitmap(resource),
                                ImageViewState(0f, PointF(0F, 0F), 0)
                            )
                        } else {
                            // 普通图片
                            imageView.setImageBitmap(resource)
                        }
                    }
                }
            })
    }
}
