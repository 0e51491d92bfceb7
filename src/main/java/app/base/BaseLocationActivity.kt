/*
 * Runs an AMap location client for the activity and passes each location fix to
 * MyLocationRepository, filling in the user's city and city code when either is missing. onCreate
 * builds the client right away if location permission is held. Otherwise it asks for permission
 * with request code 257, and EasyPermissions calls the annotated initializer after the grant.
 * Location runs only between onResume and onPause, and onDestroy tears the client down. Permission
 * results must be forwarded to EasyPermissions, or the annotated method is never called.
 */
package app.base

import android.os.Bundle
import android.os.Looper
import app.image.request.PermissionGroups
import app.repository.MyLocationRepository
import app.repository.UserRepository
import app.repository.update
import app.ui.view.DateUtils
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

open class BaseLocationActivity : LoadStateActivity() {

    var locationClient: AMapLocationClient? = null
    var locationListener: AMapLocationListener? = null

    /**
     * The code 257 links this method to the request in onCreate. It only builds the client;
     * polling begins when onResume calls startLocation.
     */
    @AfterPermissionGranted(257)
    private fun initLocationClient() {
        locationClient = AMapLocationClient(this).apply {
            val option = AMapLocationClientOption()
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            option.setInterval(4000) // 间隔,4s
            setLocationOption(option)
        }
        locationListener = AMapLocationListener { location -> onLocationUpdated(location) }
        locationClient?.setLocationListener(locationListener)
    }

    fun onLocationUpdated(location: AMapLocation?) {
        // A null fix is dropped here, so neither the repository nor the user config changes.
        val position = location?.run { LatLng(latitude, longitude) } ?: return;
        // The repository update always runs on the main thread: directly when already on it,
        // otherwise through a coroutine posted to Dispatchers.Main.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            MyLocationRepository.instance.setLocation(position)
        } else {
            GlobalScope.launch(Dispatchers.Main) { MyLocationRepository.instance.setLocation(position) }
        }
        // Both fields are copied from the fix and saved only when at least one is empty. Once both
        // are set, later fixes never overwrite them.
        UserRepository.instance.userConfigLiveData.value?.takeIf { DateUtils.anyEmpty(it.cityCode, it.city) }
            ?.also {
                it.cityCode = location.cityCode
                it.city = location.city
                it.update()
            }
    }


    /**
     * Stops, detaches the listener and destroys the client, then drops both references. A second
     * call finds null and does nothing.
     */
    fun releaseLocationClient() {
        locationClient?.stopLocation()
        locationClient?.setLocationListener(null)
        locationClient?.onDestroy()
        locationClient = null
        locationListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (EasyPermissions.hasPermissions(this, *PermissionGroups.locationPermissions)) {
            initLocationClient()
        } else {
            EasyPermissions.requestPermissions(this, "地图需要打开定位权限", 257, *PermissionGroups.locationPermissions)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseLocationClient()
    }

    override fun onPause() {
        super.onPause()
        locationClient?.stopLocation()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        locationClient?.startLocation()
    }

}
