/*
 * Glide-based image loaders for ImageView, plus a bitmap resize. loadImageRes and loadImageUrl set
 * up one request each, adding a placeholder, error image, listener, transformation, animation
 * suppression and circle crop only when the matching argument asks for it. The request then loads
 * into the view. The Simple variants forward to these with no placeholder or error image by
 * default.
 */
package app.ui.view

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.taldalio.pelvivio.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.RequestListener

fun ImageView.loadImageRes(
    @DrawableRes resId:Int?,
    transformation:BitmapTransformation?=null,
    @DrawableRes placeholderRes: Int?=R.mipmap.ic_bottom_navi_travel,
    @DrawableRes errorRes:Int?=R.mipmap.ic_bottom_navi_travel,
    dontAnimate:Boolean=true,
    circleCrop:Boolean=false
){
    // A null resource returns early, so no request is made and the view keeps its current image.
    if(resId==null){
        return
    }
    // Glide.with(view) ties the request to the lifecycle of the screen that holds this view.
    val o = Glide.with(this)
        .load(resId)
    if(placeholderRes!=null){
        o.placeholder(placeholderRes)
    }
    if(errorRes!=null){
        o.error(errorRes)
    }
    if(transformation!=null){
        o.transform(transformation)
    }
    if(dontAnimate){
        o.dontAnimate()
    }

    if(circleCrop){
        // The circle crop is applied after any transformation given above.
        o.apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.CircleCrop()))
    }

    // into() starts the load into this view, and Glide cancels any earlier request on the same
    // view.
    o.into(this)
}

fun ImageView.loadImageUrl(
    url:String?,
    transformation:BitmapTransformation?=null,
    @DrawableRes placeholderRes: Int?=R.mipmap.ic_bottom_navi_travel,
    @DrawableRes errorRes:Int?=R.mipmap.ic_bottom_navi_travel,
    dontAnimate:Boolean=true,
    listener: RequestListener<Drawable>?=null,
    circleCrop:Boolean=false
){
    // A null URL returns early and leaves the view unchanged.
    if(url==null){
        return
    }
    val o = Glide.with(this)
        .load(url)
    if(placeholderRes!=null){
        o.placeholder(placeholderRes)
    }
    if(errorRes!=null){
        o.error(errorRes)
    }
    if(listener!=null){
        o.addListener(listener)
    }
    if(transformation!=null){
        o.transform(transformation)
    }
    if(dontAnimate){
        o.dontAnimate()
    }

    if(circleCrop){
        o.apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.CircleCrop()))
    }

    o.into(this)
}

fun ImageView.loadImageResSimple(
    @DrawableRes resId:Int?,
    @DrawableRes placeholderRes: Int?=null,
    @DrawableRes errorRes:Int?=null,
    circleCrop:Boolean=false
){
    // Unlike calling loadImageRes directly, this passes null placeholder and error images unless
    // the caller supplies them, so no default navigation icon appears.
    loadImageRes(resId,placeholderRes=placeholderRes,errorRes=errorRes,circleCrop=circleCrop)
}

fun ImageView.loadImageUrlSimple(
    url:String?,
    dontAnimate:Boolean=true,
    listener: RequestListener<Drawable>?=null,
    @DrawableRes placeholderRes: Int?=null,
    @DrawableRes errorRes:Int?=null,
    circleCrop:Boolean=false
){
    loadImageUrl(url, dontAnimate = dontAnimate,listener=listener, placeholderRes = placeholderRes, errorRes = errorRes, circleCrop = circleCrop)
}



fun Bitmap.scaleBitmap(newWidth: Int, newHeight: Int): Bitmap {
    // Each axis is scaled on its own, so aspect ratio is not kept. For example, 200x100 resized to
    // 100x100 uses factors 0.5 and 1.0. The final true enables bitmap filtering.
    val scaleWidth = newWidth.toFloat() / width
    val scaleHeight = newHeight.toFloat() / height
    val matrix = Matrix()
    matrix.postScale(scaleWidth, scaleHeight)
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}
