/*
 * Process-wide converter between map coordinate systems. It turns GPS (WGS84) points into GCJ-02
 * through one reused AMap CoordinateConverter, and it delegates the reverse direction to
 * CoordinateConverter2.toWgs84LatLng.
 */
package app.ui.view

import com.amap.api.maps.CoordinateConverter
import com.amap.api.maps.model.LatLng
import com.taldalio.pelvivio.app.TaldaLioApp
import app.common.CoordinateConverter2

/**
 * 坐标转换器
 */
class Coordinate {
    companion object{
        /**
         * Created on first access under a lock, so only one converter is ever built.
         */
        val instance: Coordinate by lazy (LazyThreadSafetyMode.SYNCHRONIZED) { Coordinate() }
    }

   /**
    * Built once, with GPS as the source type. Each conversion sets the point with coord() and then
    * calls convert() on this same shared object.
    */
   private val wgs84ToGCJ02:CoordinateConverter=
    CoordinateConverter(TaldaLioApp.instance().applicationContext).from(CoordinateConverter.CoordType.GPS)

    /**
     * 将WGS84 转换为 GCJ-02
     */
    fun convertWgs84ToGcj02(latLng: LatLng):LatLng{
        return wgs84ToGCJ02.coord(latLng).convert()
    }

    /**
     * 转换为 WGS84
     */
    fun convertToWgs84(latLng: LatLng):LatLng{
        return CoordinateConverter2.toWgs84LatLng(latLng)
    }
}
