/*
 * Keeps the map markers shown for POIs: a cache of parking markers keyed by parking lot id, plus
 * single reusable markers for my location, the target and the destination. Each marker's tag holds
 * the PoiVO it shows, and both stale-marker removal and findNearestPoi read it back. Markers are
 * added lazily to the view's map and reused on later updates. clearMarkers removes them all, so
 * the next update creates new ones.
 */
package pelvivio.ui.poi

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import app.databinding.MarkerParkingLotBinding
import app.ui.view.appDpToPx
import app.ui.view.getMapBitmap
import app.ui.view.setHidden
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.bean.ParkinglotSearchPoi
import com.taldalio.pelvivio.bean.getLatLngValid
import com.taldalio.pelvivio.vo.PoiVO
import com.taldalio.pelvivio.vo.getGcj02LatLng

/**
 * 统一管理地图上所有 Marker：
 *  - 车位/充电桩聚合 Marker（parkinglotMarkers）
 *  - 我的位置 Marker（myLocationMarker）
 *  - 目的地 Marker（targetMarker）
 *  - 选中 POI Marker（selectedMarker）
 *
 * 同时负责 Marker 图标工厂和 Tag 的读写。
 */
class PoiMarkerManager(private val mapView: TextureMapView?) {

    /**
     * showDestinationMarker stores its destination marker in this field, and clearMarkers resets
     * it to null.
     */
    var selectedMarker: Marker? = null
        private set
    var myLocationMarker: Marker? = null
        private set
    var targetMarker: Marker? = null
        private set
    val parkinglotMarkers: MutableMap<Long, Marker> = mutableMapOf()

    // ─── 停车位聚合 Marker 图标 ──────────────────────────────────────────────

    private fun createParkinglotIcon(poi: ParkinglotSearchPoi): BitmapDescriptor {
        // mapView is asserted non-null here; updateParkinglotMarkers returns early when it is null
        // before calling this.
        val binding = MarkerParkingLotBinding.inflate(LayoutInflater.from(mapView!!.context))
        val fastCount = poi.leisureFastChargingNum
        val slowCount = poi.leisureGeneralChargingNum
        val parkingCount = poi.leisureBerthNum

        val tvItems = listOf(binding.tv1, binding.tv2, binding.tv3)
        binding.tv1.text = "快 $fastCount"
        binding.tv2.text = "慢 $slowCount"
        binding.tv3.text = "空 $parkingCount"
        binding.tv1.setHidden(fastCount == 0)
        binding.tv2.setHidden(slowCount == 0)
        binding.tv3.setHidden(parkingCount == 0)

        // Styling depends on how many counts are non-zero. For example, fast 3, slow 0 and free 5
        // leave two items: a blue left cell and a white right cell inside the stroked frame. With
        // no visible items, no background is applied.
        val visibleItems = tvItems.filter { it.visibility == View.VISIBLE }
        when (visibleItems.size) {
            3 -> {
                binding.flowLayout.setBackgroundResource(R.drawable.shape_marker_stroke)
                visibleItems[0].setTextBackground(R.drawable.shape_marker_blue_left, Color.WHITE)
                visibleItems[1].setBackgroundColor(Color.WHITE)
                visibleItems[2].setTextBackground(R.drawable.shape_marker_blue_right, Color.WHITE)
            }
            2 -> {
                binding.flowLayout.setBackgroundResource(R.drawable.shape_marker_stroke)
                visibleItems[0].setTextBackground(R.drawable.shape_marker_blue_left, Color.WHITE)
                visibleItems[1].setTextBackground(R.drawable.shape_marker_white_right)
            }
            1 -> {
                visibleItems[0].setTextBackground(R.drawable.shape_marker_blue_full, Color.WHITE)
            }
        }

        // The parking icon is used only when free berths are the sole non-zero count; any visible
        // charging count, or none at all, gives the charging icon.
        val iconRes = if (visibleItems.size == 1 && visibleItems[0].id == binding.tv3.id) {
            R.mipmap.ic_marker_parkinglot
        } else {
            R.mipmap.ic_marker_charging
        }
        binding.iconView.setImageResource(iconRes)
        return BitmapDescriptorFactory.fromView(binding.root)
    }

    /** 更新车位聚合 Marker */
    fun updateParkinglotMarkers(parkinglotPoiList: List<PoiVO>) {
        // Without a view nothing is touched. Next, cached markers whose tag equals no item of the
        // new list are removed from both the map and the cache, so PoiVO equality decides which
        // markers survive.
        if (mapView == null) return

        // 移除本次未出现的 Marker
        parkinglotMarkers
            .filter { (_, marker) -> parkinglotPoiList.none { it == marker.getMarkerTag() } }
            .keys
            .forEach { parkinglotMarkers.remove(it)?.remove() }

        // 创建或更新 Marker
        parkinglotPoiList.forEach { poi ->
            if (poi !is PoiVO.ParkinglotPoi) return@forEach
            // Items that are not parking POIs, have no parking lot or have invalid coordinates are
            // skipped and get no marker.
            val parkinglot = poi.getParkinglot() ?: return@forEach
            if (!parkinglot.getLatLngValid()) return@forEach

            // Reuses the cached marker for this id or adds a new one. If the map cannot create
            // one, the whole update returns, leaving later items unprocessed.
            val marker = parkinglotMarkers[parkinglot.id] ?: createMarker() ?: return
            marker.setMarkerTag(poi)
            marker.isVisible = true
            marker.position = poi.getGcj02LatLng()
            marker.setIcon(createParkinglotIcon(parkinglot))
            parkinglotMarkers[parkinglot.id] = marker
        }
    }

    fun updateMarker(poiVO: PoiVO?, isMyLocation: Boolean, isDestination: Boolean) {
        if (isMyLocation) {
            // Hidden when there is no POI, when the POI is my location itself, when a destination
            // is set, or for a parking POI. Otherwise the marker is created on demand, tagged and
            // moved, so getMarkerIconRes here always yields the destination icon.
            if (poiVO == null || poiVO.isMyLocationPoiVO() || isDestination || poiVO is PoiVO.ParkinglotPoi) {
                myLocationMarker?.isVisible = false
            } else {
                val marker = (myLocationMarker ?: createMarker() ?: return).also { myLocationMarker = it }
                marker.setMarkerTag(poiVO)
                marker.updateMarkerIcon(getMarkerIconRes(poiVO), poiVO.getGcj02LatLng())
            }
        } else {
            if (poiVO == null || isDestination || poiVO is PoiVO.ParkinglotPoi) {
                targetMarker?.isVisible = false
            } else {
                val marker = (targetMarker ?: createMarker() ?: return).also { targetMarker = it }
                marker.setMarkerTag(poiVO)
                marker.updateMarkerIcon(getMarkerIconRes(poiVO), poiVO.getGcj02LatLng())
            }
        }
    }

    /** 显示目的地 Marker（停车场 POI 不显示） */
    fun showDestinationMarker(poiVO: PoiVO) {
        // Parking POIs return early, so any existing selectedMarker keeps its previous tag,
        // position and visibility.
        if (poiVO is PoiVO.ParkinglotPoi) return
        val marker = (selectedMarker ?: createMarker() ?: return).also { selectedMarker = it }
        marker.isVisible = true
        marker.setMarkerTag(poiVO)
        marker.updateMarkerIcon(getMarkerIconRes(poiVO), poiVO.getGcj02LatLng())
    }

    private fun getMarkerIconRes(poiVO: PoiVO) = if (poiVO is PoiVO.ParkinglotPoi)
        R.mipmap.ic_marker_our_parkinglot
    else
        R.mipmap.ic_marker_destination

    /** 根据相机位置找可见区域内离中心最近的 ParkinglotMarker 对应 POI */
    fun findNearestPoi(cameraPosition: CameraPosition, aMap: AMap): PoiVO? {
        // Only markers whose POI lies inside the visible bounds are considered. Among them, the
        // one with the smallest straight-line distance to the camera target wins, and null is
        // returned when none qualify.
        val bounds = aMap.projection.visibleRegion.latLngBounds
        var minDist = Float.MAX_VALUE
        var nearest: PoiVO? = null
        parkinglotMarkers.values.forEach { marker ->
            val poi = marker.getMarkerTag() as? PoiVO ?: return@forEach
            if (!bounds.contains(poi.getGcj02LatLng())) return@forEach
            val dist = AMapUtils.calculateLineDistance(cameraPosition.target, poi.getGcj02LatLng())
            if (dist < minDist) { minDist = dist; nearest = poi }
        }
        return nearest
    }

    // ─── Marker 工厂 ─────────────────────────────────────────────────────────

    private fun createMarker(): Marker? = mapView?.map?.addMarker(MarkerOptions())

    fun clearMarkers() {
        selectedMarker?.remove()
        myLocationMarker?.remove()
        targetMarker?.remove()
        // Parking markers are removed from the map before the cache is cleared, so no map marker
        // is left without a reference.
        parkinglotMarkers.forEach { it.value.remove() }
        parkinglotMarkers.clear()
        selectedMarker = null
        myLocationMarker = null
        targetMarker = null
    }

    private fun TextView.setTextBackground(@DrawableRes resId: Int, @ColorInt color: Int? = null) {
        setBackgroundResource(resId)
        if (color != null) setTextColor(color)
    }

    /**
     * The default size of 26 by 37 dp is converted to pixels for the bitmap. A null position
     * leaves the marker where it is, while visibility is always turned on.
     */
    private fun Marker.updateMarkerIcon(
        @DrawableRes resId: Int,
        latLng: LatLng? = null,
        widthDp: Float = 26f,
        heightDp: Float = 37f,
    ) {
        if (latLng != null) position = latLng
        isVisible = true
        setIcon(mapView!!.context.getMapBitmap(resId, appDpToPx(widthDp).toInt(), appDpToPx(heightDp).toInt()))
    }
}
