/*
 * Copies a NaviLatLng's latitude and longitude into a map LatLng.
 */
package app.navi.guidance

import com.amap.api.maps.model.LatLng
import com.amap.api.navi.model.NaviLatLng

fun NaviLatLng.toLatLng(): LatLng {
    return LatLng(latitude, longitude)
}
