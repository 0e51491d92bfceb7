/*
 * Approximately converts coordinates given in the AMap SDK's system to WGS-84, returning them
 * unchanged outside a rough China rectangle. toWgs84 computes the offset that the forward shift
 * would add at the input point, using the two polynomial-plus-sine helpers. It then subtracts that
 * offset from the input. This one-step inverse relies on the offset barely changing over so short
 * a distance, which is why the result is only approximate.
 */
package app.common

import com.amap.api.maps.model.LatLng

/**
 * 将高德地图采用的经纬度坐标近似转为gps84
 *
 */
object CoordinateConverter2 {

    // 定义一些常量
    private const val a = 6378245.0
    private const val ee = 0.00669342162296594323

    /**
     * A plain rectangle test in degrees, so points in neighbouring areas that fall inside the
     * rectangle are still shifted.
     */
    fun outOfChina(latitude: Double, longitude: Double): Boolean {
        return longitude < 72.004 || longitude > 137.8347 || latitude < 0.8293 || latitude > 55.8271
    }

    /**
     * x and y are longitude and latitude offsets from 105°E, 35°N as passed by toWgs84. The result
     * is a latitude shift that has not yet been scaled to degrees.
     */
    fun transformLat(x: Double, y: Double): Double {
        var ret = (-100 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y
                + 0.2 * Math.sqrt(Math.abs(x)))
        ret += ((20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x
                * Math.PI)) * 2.0 / 3.0)
        ret += ((20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0)
        ret += ((160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y
                * Math.PI / 30.0)) * 2.0 / 3.0)
        return ret
    }

    fun transformLng(x: Double, y: Double): Double {
        var ret = (300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x)))
        ret += ((20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x
                * Math.PI)) * 2.0 / 3.0)
        ret += ((20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0)
        ret += ((150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x
                / 30.0 * Math.PI)) * 2.0 / 3.0)
        return ret
    }

    /**
     * 将高德地图使用的经纬度坐标近似转为GPS84，中国境外的坐标原样返回
     */
    @JvmStatic
    fun toWgs84(latitude: Double, longitude: Double): LatLng {
        if (outOfChina(latitude, longitude)) {
            return LatLng(latitude, longitude)
        }
        var dLat = transformLat(longitude - 105.0, latitude - 35.0)
        var dLng = transformLng(longitude - 105.0, latitude - 35.0)
        // magic and sqrtMagic give the local curvature terms that turn the raw shifts into degrees
        // of latitude and longitude at this latitude.
        val radLat = latitude / 180.0 * Math.PI
        var magic = Math.sin(radLat)
        magic = 1 - ee * magic * magic
        val sqrtMagic = Math.sqrt(magic)
        dLat = dLat * 180.0 / (a * (1 - ee) / (magic * sqrtMagic) * Math.PI)
        dLng = dLng * 180.0 / (a / sqrtMagic * Math.cos(radLat) * Math.PI)
        val gcjLat = latitude + dLat
        val gcjLng = longitude + dLng

        // Equals input minus offset, since 2·input − (input + offset) = input − offset; for
        // example, latitude 30 with a latitude offset of 0.002 gives 29.998.
        return LatLng(2 * latitude - gcjLat, 2 * longitude - gcjLng)
    }

    @JvmStatic
    fun toWgs84LatLng(latLng: LatLng): LatLng {
        return toWgs84(latLng.latitude, latLng.longitude)
    }
}
