/*
 * Groups the manifest permissions by feature and builds EasyPermissions requests with a rationale;
 * the build functions only create the request, and nothing is asked until it is passed on.
 */
package app.image.request

import android.Manifest
import android.app.Activity
import androidx.fragment.app.Fragment
import pub.devrel.easypermissions.PermissionRequest

/**
 * The permissions each feature asks for together.
 */
object PermissionGroups {
    val locationPermissions =
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    /**
     * Three entries: both location permissions followed by CAMERA.
     */
    val locationCameraPermissions = locationPermissions + Manifest.permission.CAMERA

    /**
     * The functions return a new array on each call, unlike the two val arrays.
     */
    fun getStoragePermissions() =
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    fun cameraPermissions() = arrayOf(Manifest.permission.CAMERA)

    fun getCallPhonePermission() = Manifest.permission.CALL_PHONE
}

/**
 * A request for the permissions that first shows the rationale.
 */
fun showActivityPermissionRationale(host: Activity, rationale: String, requestCode: Int, vararg perms: String): PermissionRequest =
    PermissionRequest.Builder(host, requestCode, *perms).setRationale(rationale).build()

/**
 * Same as the activity version, with the fragment as host.
 */
fun showFragmentPermissionRationale(host: Fragment, rationale: String, requestCode: Int, vararg perms: String): PermissionRequest =
    PermissionRequest.Builder(host, requestCode, *perms).setRationale(rationale).build()
