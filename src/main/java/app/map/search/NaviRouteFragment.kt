/*
 * Shows a non-interactive map that frames the start and end of a NaviResult and draws a line
 * between them with lineView. setNaviResult may run before the view exists. In that case
 * fitRouteBounds returns early, and onViewCreated calls it again once the map is available.
 * Drawing needs the map's projection, so mapLoaded, flipped by a load listener, decides whether
 * the line is drawn at once or deferred until the map finishes loading.
 */
package app.map.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseMapFragment
import app.common.AppLogger
import app.databinding.FragmentMapViewBinding
import app.ui.view.appDpToPx
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.LatLngBounds

/**
 * 展示导航路径摘要的界面，在地图上显示起点与终点
 */
class NaviRouteFragment : BaseMapFragment() {
    private var _binding: FragmentMapViewBinding? = null
    private val binding get() = _binding!!

    private var naviResult: NaviResult? = null

    private var mapLoaded = false

    init {
        // Set at construction so they are already in place before any lifecycle callback runs.
        cameraListenerEnabled = false
        myLocationEnabled = false
    }

    override fun createMapView(): TextureMapView {
        return binding.mapView
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMapViewBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map is only a preview, so all gestures are off.
        mapView.map.uiSettings.setAllGesturesEnabled(false)
        mapLoaded = false
        mapView.map.addOnMapLoadedListener { mapLoaded = true }
        fitRouteBounds()
    }

    fun fitRouteBounds() {
        if (_binding == null)
            return
        val aMap = binding.mapView.map
        // Nothing is framed or drawn until a result has been set.
        naviResult?.also { result ->
            if (!mapLoaded) {
                // Defers drawing until the map has loaded, because the projection used to place
                // the line depends on it.
                aMap.addOnMapLoadedListener {
                    binding.lineView.drawRoute(binding.mapView.map.projection, result.start, result.end)
                }
            }

            AppLogger.debug("moveCamera")
            // Padding is 100dp left and right and 200dp top and bottom, which leaves room for
            // content around the route.
            aMap.moveCamera(
                CameraUpdateFactory.newLatLngBoundsRect(
                    LatLngBounds.Builder()
                        .include(result.start)
                        .include(result.end)
                        .build(),
                    appDpToPx(100f).toInt(),
                    appDpToPx(100f).toInt(),
                    appDpToPx(200f).toInt(),
                    appDpToPx(200f).toInt()
                )
            )
            if (mapLoaded) {
                // Drawn after the camera move so the projection reflects the new framing.
                binding.lineView.drawRoute(aMap.projection, result.start, result.end)
            }
        }
    }

    /**
     * Safe to call before the view exists; the stored result is used when onViewCreated runs
     * fitRouteBounds.
     */
    fun setNaviResult(result: NaviResult) {
        naviResult = result
        fitRouteBounds()
    }


}
