/*
 * Map helpers. They turn a drawable into a resized marker BitmapDescriptor, move or animate a
 * TextureMapView's camera, read the map's current location, and convert LatLng values between
 * WGS84 and GCJ-02 through the shared Coordinate instance.
 */
package app.ui.view

import android.content.Context
import android.graphics.BitmapFactory
import androidx.annotation.DrawableRes
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng

fun Context.getMapBitmap(@DrawableRes resId: Int,width:Int,height:Int): BitmapDescriptor {
    val bitmap = BitmapFactory.decodeResource(resources, resId)
    // The resource is decoded at its own size and then stretched to exactly width x height.
    val bitmap2 = bitmap.scaleBitmap(width,height)
    val fromBitmap = BitmapDescriptorFactory.fromBitmap(bitmap2)
    bitmap.recycle()
    bitmap2.recycle()
    return fromBitmap
}

fun TextureMapView.animCameraToLatLng(latLng: LatLng, withZoom:Boolean, cameraMoveAnim: Boolean){
    val update=if(withZoom){
        // With withZoom set, the camera also moves to the fixed zoom level 15. Otherwise the
        // current zoom is kept.
        CameraUpdateFactory.newLatLngZoom(latLng, 15f)
    }
    else{
        CameraUpdateFactory.newLatLng(latLng)
    }
    // animateCamera moves smoothly. moveCamera jumps straight to the position.
    if(cameraMoveAnim){
        this.map.animateCamera(update)
    }
    else{
        this.map.moveCamera(update)
    }
}

fun TextureMapView.getMyLocationLatLng(): LatLng {
    return LatLng(map.myLocation.latitude,map.myLocation.longitude)
}

fun LatLng.toGcj02(): LatLng {
    // Assumes this point is in WGS84 (GPS) coordinates.
    return Coordinate.instance.convertWgs84ToGcj02(this)
}

fun LatLng.toWgs84(): LatLng {
    return Coordinate.instance.convertToWgs84(this)
}
