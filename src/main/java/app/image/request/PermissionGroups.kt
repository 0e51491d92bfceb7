package app.image.request

import android.Manifest

/**
 * The permissions each feature asks for together.
 */
object PermissionGroups {
    val locationPermissions =
        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

    val locationCameraPermissions = locationPermissions + Manifest.permission.CAMERA

    fun getStoragePermissions() =
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    fun cameraPermissions() = arrayOf(Manifest.permission.CAMERA)

    fun getCallPhonePermission() = Manifest.permission.CALL_PHONE
}
