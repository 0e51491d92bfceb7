/*
 * Holds one parking lot search result with its charging post and berth counts, indoor map fields
 * and building entrances. distance() measures the straight-line distance from the latest known
 * location, converting the lot's coordinates with toGcj02 first. entranceList builds IndoorDto
 * entries lazily and caches them.
 */
package com.taldalio.pelvivio.bean

import com.amap.api.maps.AMapUtils
import com.amap.api.maps.model.LatLng
import com.taldalio.pelvivio.vo.IndoorDto
import app.repository.MyLocationRepository
import app.ui.view.formatFloat
import app.ui.view.toGcj02

data class ParkinglotSearchPoi(
    val name: String?,
    val address: String,
    val id: Long,
    val mangeType: Int?,
    val img: String?,
    val longitude: String?,
    val latitude: String?,
    val fastChargingNum: Int?,
    val leisureFastChargingNum: Int?,
    val generalChargingNum: Int?,
    val leisureGeneralChargingNum: Int?,
    val berthNum: Int?,
    val leisureBerthNum: Int?,
    val tag: String?,
    val linkman: String?,
    val contactNumber: String?,
    val isCollection: Int?,
    // 以下字段用于室内数据检索
    val buildingId: String?, //建筑物id
    val buildToken: String?, //地图token
    val resParkBuildingList: List<BuildingPort>?,
    val resParkBoundsDto: ParkinglotBounds?,
    val resParkRateDto: ResParkRateDto?,
    val nextResParkRateDto: ResParkRateDto?,
    val resParkFloorList: List<Floor>,
) {
    /**
     * Returns "未知" when there is no location or a coordinate fails to parse. Otherwise it uses
     * meters below 1000, so 850.6 becomes "850 米" because toInt truncates. At 1000 or more it uses
     * kilometers with two decimals.
     */
    fun distance(): String {
        val myLocation = MyLocationRepository.instance.getLatestLocation()
        return if (myLocation == null)
            "未知"
        else {
            // The elvis return leaves distance() entirely, not just this branch.
            val lat = latitude?.toDoubleOrNull() ?: return "未知"
            val lon = longitude?.toDoubleOrNull() ?: return "未知"
            val distance = AMapUtils.calculateLineDistance(
                myLocation,
                LatLng(lat, lon).toGcj02()
            )
            if (distance < 1_000) {
                "${distance.toInt()} 米"
            } else {
                "${formatFloat(distance / 1000, 2)} 公里"
            }
        }
    }

    /**
     * This is declared in the class body, so it is outside equals and hashCode, and copy() starts
     * with an empty cache.
     */
    private var _entranceList: List<IndoorDto>? = null

    val entranceList: List<IndoorDto>
        get() {
            // The list is built on first read only. orEmpty keeps it non-null afterwards, which is
            // why the !! below holds.
            if (_entranceList == null) {
                // Buildings without valid coordinates are dropped. A null building list gives an
                // empty list.
                _entranceList = resParkBuildingList?.mapNotNull {
                    if (it.latLngValid) IndoorDto(it) else null
                }.orEmpty()
            }
            return _entranceList!!
        }

    override fun toString(): String =
        "ParkinglotSearchPoi(name=$name, address='$address', id=$id)"
}
