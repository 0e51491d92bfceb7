package app.ui.view

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.taldalio.pelvivio.R
import e.e.a.c_2
import e.e.a.o.q.d.f_2
import e.e.a.s.e_2

fun ImageView.loadImageRes(
    @DrawableRes resId:Int?,
    transformation:f_2?=null,
    @DrawableRes placeholderRes: Int?=R.mipmap.ic_bottom_navi_travel,
    @DrawableRes errorRes:Int?=R.mipmap.ic_bottom_navi_travel,
    dontAnimate:Boolean=true,
    circleCrop:Boolean=false
){
    // A null resource leaves the view as it is, including anything it showed before.
    if(resId==null){
        return
    }
    // The calls chain on one request; each optional step is applied only when its argument is set.
    val o = c_2.u(this)
        .q(resId)
    if(placeholderRes!=null){
        o.W(placeholderRes)
    }
    if(errorRes!=null){
        o.i(errorRes)
    }
    if(transformation!=null){
        o.f0(transformation)
    }
    if(dontAnimate){
        o.d()
    }

    if(circleCrop){
        // A circle crop is applied as a request option after the other settings.
        o.a(e.e.a.s.f_2.k0(e.e.a.o.q.d.k_2()))
    }

    // This starts the load into this view.
    o.v0(this)
}

fun ImageView.loadImageUrl(
    url:String?,
    transformation:f_2?=null,
    @DrawableRes placeholderRes: Int?=R.mipmap.ic_bottom_navi_travel,
    @DrawableRes errorRes:Int?=R.mipmap.ic_bottom_navi_travel,
    dontAnimate:Boolean=true,
    listener: e_2<Drawable>?=null,
    circleCrop:Boolean=false
){
    // A null URL returns at once, so the placeholder is not shown either.
    if(url==null){
        return
    }
    val o = c_2.u(this)
        .r(url)
    if(placeholderRes!=null){
        o.W(placeholderRes)
    }
    if(errorRes!=null){
        o.i(errorRes)
    }
    if(listener!=null){
        // The listener gets the Drawable result callbacks for this load only.
        o.k0(listener)
    }
    if(transformation!=null){
        o.f0(transformation)
    }
    if(dontAnimate){
        o.d()
    }

    if(circleCrop){
        o.a(e.e.a.s.f_2.k0(e.e.a.o.q.d.k_2()))
    }

    o.v0(this)
}

fun ImageView.loadImageResSimple(
    @DrawableRes resId:Int?,
    @DrawableRes placeholderRes: Int?=null,
    @DrawableRes errorRes:Int?=null,
    circleCrop:Boolean=false
){
    // The Simple variants turn off the default placeholder and error images unless they are passed
    // in.
    loadImageRes(resId,placeholderRes=placeholderRes,errorRes=errorRes,circleCrop=circleCrop)
}

fun ImageView.loadImageUrlSimple(
    url:String?,
    dontAnimate:Boolean=true,
    listener: e_2<Drawable>?=null,
    @DrawableRes placeholderRes: Int?=null,
    @DrawableRes errorRes:Int?=null,
    circleCrop:Boolean=false
){
    loadImageUrl(url, dontAnimate = dontAnimate,listener=listener, placeholderRes = placeholderRes, errorRes = errorRes, circleCrop = circleCrop)
}



fun Bitmap.scaleBitmap(newWidth: Int, newHeight: Int): Bitmap {
    // Both axes scale on their own, so the aspect ratio may change; for example 100x50 to 50x50
    // gives scale 0.5 by 1.0.
    val scaleWidth = newWidth.toFloat() / width
    val scaleHeight = newHeight.toFloat() / height
    val matrix = Matrix()
    matrix.postScale(scaleWidth, scaleHeight)
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}
