/*
 * Describes an indoor point by floor, name, poi id and coordinates, and can be built from a
 * BuildingPort. Its wgs84LatLng converts lat/lng to WGS84 on first read, unless wgs84 says they
 * already are, and then caches the result.
 */
package com.taldalio.pelvivio.vo

import com.amap.api.maps.model.LatLng
import com.taldalio.pelvivio.bean.BuildingPort
import app.ui.view.toWgs84

/**
 * An indoor point with its floor and map position.
 */
data class IndoorDto(
    val lng: Double = 0.0,
    val lat: Double = 0.0,
    val floor: String? = null,
    val name: String = "",
    val poiId: String = "",
    val x: String? = null,
    val y: String? = null,
    val floorId: String? = null,
    val wgs84: Boolean = false,
    val isCarport: Boolean = false,
) {

    /**
     * Because this is declared in the class body, equals and copy ignore it, so a copy starts
     * empty and recomputes the position.
     */
    private var _latLng: LatLng? = null

    /**
     * The [LatLng] of current instance based on the WGS84 standard.
     */
    val wgs84LatLng: LatLng
        get() {
            if (_latLng == null) {
                val foundationLatLng = LatLng(lat, lng)
                _latLng =
                    if (wgs84) foundationLatLng
                    else foundationLatLng.toWgs84()
            }
            return _latLng!!
        }

    /**
     * Missing or unparsable coordinates become 0.0, and the port's values are treated as WGS84
     * already, so wgs84LatLng never converts them.
     */
    constructor(buildingPort: BuildingPort) : this(
        lng = buildingPort.lng?.toDoubleOrNull() ?: 0.0,
        lat = buildingPort.lat?.toDoubleOrNull() ?: 0.0,
        floor = buildingPort.floor.toString(),
        name = buildingPort.floorName,
        poiId = buildingPort.poiId ?: "",
        x = buildingPort.x ?: "",
        y = buildingPort.y ?: "",
        wgs84 = true
    )
}
