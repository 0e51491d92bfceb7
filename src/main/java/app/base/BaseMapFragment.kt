/*
 * Hosts an AMap TextureMapView that a subclass supplies and forwards the fragment lifecycle to it.
 * Each onViewCreated builds a new view through createMapView and keeps the saved state. It then
 * sets the map up at once, or requests location permission with code 512, whose grant re-enters
 * internalInitMapView. Setup hides indoor maps, buildings and zoom controls. Depending on two
 * flags, it enables a location layer that feeds MyLocationRepository and onMyLocation, and
 * registers the fragment for camera changes. The flags are read only during setup, so they must be
 * set before onViewCreated.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import app.common.AppLogger
import app.image.request.PermissionGroups
import app.repository.MyLocationRepository
import app.ui.view.getMapBitmap
import app.ui.view.dpToPx
import com.amap.api.maps.AMap
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MyLocationStyle
import com.taldalio.pelvivio.R
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

abstract class BaseMapFragment : BaseFragment(), AMap.OnCameraChangeListener {

    lateinit var mapView: TextureMapView
    /**
     * Kept so that setup deferred until a permission grant can still hand the bundle to
     * mapView.onCreate.
     */
    private var savedState: Bundle? = null
    var cameraListenerEnabled = true
    var myLocationEnabled = true
    /**
     * Null fixes are ignored. The repository is updated before the subclass hook runs.
     */
    private val myLocationListener = AMap.OnMyLocationChangeListener { location ->
        if (location != null) {
            val loc = LatLng(location.latitude, location.longitude)
            MyLocationRepository.instance.setLocation(loc)
            onMyLocation(loc)
        }
    }

    @AfterPermissionGranted(512)
    private fun internalInitMapView() {
        AppLogger.debug("AfterMapPermissionGranted")
        // mapView.onCreate must run before initMap touches the map.
        mapView.onCreate(savedState)
        initMap(mapView)
    }

    /**
     * Empty by default. It is only called when cameraListenerEnabled was true at setup.
     */
    override fun onCameraChange(position: CameraPosition?) {
    }

    override fun onCameraChangeFinish(position: CameraPosition?) {
    }

    /**
     * Subclasses must call super, or none of the map settings or listeners below are applied.
     */
    @CallSuper
    open fun initMap(mapView: TextureMapView) {
        val map = mapView.map
        map.showIndoorMap(false)
        map.showBuildings(false)
        map.uiSettings.setZoomControlsEnabled(false)
        if (myLocationEnabled) {
            val locationStyle = MyLocationStyle()
            locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER)
            // The icon is 38dp square, converted to pixels for the current screen.
            val iconSize = requireContext().dpToPx(38F).toInt()
            locationStyle.myLocationIcon(requireContext().getMapBitmap(R.mipmap.ic_mine_location, iconSize, iconSize))
            map.myLocationStyle = locationStyle
            map.isMyLocationEnabled = true
            map.addOnMyLocationChangeListener(myLocationListener)
        }
        if (cameraListenerEnabled) {
            map.addOnCameraChangeListener(this)
        }
    }

    @CallSuper
    open fun onMyLocation(latLng: LatLng) {
        AppLogger.info("onMyLocation:$latLng")
    }

    /**
     * Called on every onViewCreated. The view it returns is the one that all later lifecycle
     * forwards go to.
     */
    abstract fun createMapView(): TextureMapView

    override fun onDestroy() {
        super.onDestroy()
        // Listeners are removed and the location layer is switched off before the view is
        // destroyed.
        mapView.map.isMyLocationEnabled = false
        mapView.map.removeOnMyLocationChangeListener(myLocationListener)
        mapView.map.removeOnCameraChangeListener(this)
        mapView.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView.onSaveInstanceState(outState)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A map view left from an earlier view of this fragment is released before it is replaced.
        if (::mapView.isInitialized) {
            mapView.map.isMyLocationEnabled = false
            mapView.map.removeOnMyLocationChangeListener(myLocationListener)
            mapView.map.removeOnCameraChangeListener(this)
            mapView.onDestroy()
        }
        mapView = createMapView()
        savedState = savedInstanceState

        if (EasyPermissions.hasPermissions(requireContext(), *PermissionGroups.locationPermissions)) {
            internalInitMapView()
        } else {
            // The code 512 must match the @AfterPermissionGranted value above, or a grant never
            // triggers setup.
            EasyPermissions.requestPermissions(this, "地图需要打开定位权限", 512, *PermissionGroups.locationPermissions)
        }
    }
}
