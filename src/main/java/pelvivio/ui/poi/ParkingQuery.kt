/*
 * Builds the JSON request body for a parking search around this coordinate, taking each filter
 * field from the shared filter repository and adding the current latitude, longitude and optional
 * park name.
 */
package pelvivio.ui.poi

import pelvivio.net.JsonBodies
import app.repository.FilterRepository
import com.amap.api.maps.model.LatLng
import okhttp3.RequestBody

internal fun LatLng.buildParkingQuery(parkName: String? = null): RequestBody {
    // The LiveData value is read once; when it is null every field uses its fallback, e.g.
    // distance 2 and maxRatedPower 300.
    val filter = FilterRepository.instance.filterLiveData.value
    return JsonBodies.toJsonBody(
        mapOf(
            "carportType" to (filter?.carportType ?: 0),
            "chargePileType" to (filter?.chargePileType ?: 0),
            "chargeType" to (filter?.chargeType ?: 0),
            "distance" to (filter?.distance ?: 2),
            "managementType" to (filter?.managementType ?: 0),
            "maxRatedPower" to (filter?.maxRatedPower ?: 300),
            "minRatedPower" to (filter?.minRatedPower ?: 0),
            "parkFeeType" to (filter?.parkFeeType ?: 0),
            "voltage" to (filter?.voltage ?: 0),
            "curLatitude" to latitude,
            "curLongitude" to longitude,
            "parkName" to parkName
        )
    )
}
