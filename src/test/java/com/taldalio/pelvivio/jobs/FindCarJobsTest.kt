/*
 * Drives find-my-car flows: the list page, the plate search with its result dialog and history,
 * and two ways into the AR walk. One way uses a GPS fix within range; the other, with no fix, uses
 * the lot's beacon page. locate resets the app-wide location and grants permissions,
 * openFindByNumber launches main, optionally feeds a fix, and opens find-by-plate from the list's
 * title button, and search types a plate on the in-app keyboard. No page script runs, so js calls
 * the registered JavaScript interfaces by reflection and lastJs reads what the app evaluated back
 * into the page.
 */
package com.taldalio.pelvivio.jobs

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.map.web.MapWebFragment
import app.repository.MyLocationRepository
import com.amap.api.maps.model.LatLng
import com.google.android.cameraview.CameraView
import com.google.android.material.chip.ChipGroup
import com.taldalio.pelvivio.AppDriver
import com.taldalio.pelvivio.withText
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.view.find.ARFindCarActivity
import com.taldalio.pelvivio.view.find.FindCarByNumberActivity
import com.taldalio.pelvivio.view.find.FindCarListActivity
import com.tencent.smtt.sdk.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowBluetoothLeScanner

/**
 * Find-my-car jobs, from the app's start against the backend stand-in; the web pages'
 * part is played by calling their JavaScript interfaces as the page would.
 */
@RunWith(RobolectricTestRunner::class)
class FindCarJobsTest {

    /** Location and camera are granted; the phone has no fix yet. */
    private fun locate(app: AppDriver) {
        // Granted before any screen starts, so no permission prompt interrupts the flow.
        shadowOf(app.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA)
        // Screens of earlier tests in this JVM are never destroyed and still observe the app-wide
        // location: they are let go, so only this test's screens take the fix.
        val live = MyLocationRepository.instance.location
        // mObservers is LiveData's private observer map, read by reflection to reach observers no
        // test can name.
        @Suppress("UNCHECKED_CAST")
        val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
            .get(live) as Iterable<Map.Entry<Observer<in LatLng>, Any>>
        // Keys are first copied into a list by map, so removeObserver does not run while the map
        // itself is being iterated.
        observers.map { it.key }.forEach { live.removeObserver(it) }
        // No earlier fix is replayed to this test's screens; any fix is one this test sends.
        live.value = null
        // The GPS provider is reported enabled even though no location is set yet.
        shadowOf(app.app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    /**
     * Main, where the GPS fix (WGS84) comes in if there is one, then the find-car page (started
     * here by intent; the first job opens it from Home's 一键找车), then its title button.
     */
    private fun openFindByNumber(app: AppDriver, lat: Double? = null, lng: Double? = null): Activity {
        val main = app.launch()
        // A fix is sent only when both coordinates are given. The wait, up to 6000, lets the
        // search start with a position; otherwise it runs as underground.
        if (lat != null && lng != null) {
            app.locateAt(lat, lng)
            assertTrue(app.idleUntil(6000) { MyLocationRepository.instance.getLatestLocation() != null })
        }
        // The list is started by intent here; only the first test reaches it from home.
        val list = app.start(Intent(main, FindCarListActivity::class.java))
        app.click(list, R.id.rightButton)
        return app.next(list) as FindCarByNumberActivity
    }

    private fun search(app: AppDriver, find: Activity, plate: String) {
        val keyboard = find.findViewById<View>(R.id.carNumberKeyboardView)
        // Up to eight delete presses clear any plate left from an earlier search. withText may
        // give null when the key is absent, and then nothing is pressed.
        repeat(8) { keyboard.withText("删除")?.performClick() }
        // Each character must have a key, or !! fails the test.
        plate.forEach { keyboard.withText(it.toString())!!.performClick() }
        app.click(find, R.id.findCarNow)
        // Gives the server's answer time to show its dialog or page.
        app.idle(1000)
    }

    /**
     * Chip labels in display order; the tests treat the first as the newest.
     */
    private fun history(find: Activity) = find.findViewById<ChipGroup>(R.id.findHistoryChips).let { g ->
        (0 until g.childCount).map { (g.getChildAt(it) as TextView).text.toString() }
    }

    /** Calls [method] of the page's JavaScript interface [name], as the page would. */
    private fun js(web: WebView, name: String, method: String, vararg args: String) {
        // The smtt WebView wraps a platform WebView in view. Robolectric's shadow of that inner
        // view keeps the interfaces registered on it.
        val bridge = shadowOf(web.view as android.webkit.WebView).getJavascriptInterface(name)
        // The method is chosen by name alone, first match, so overloads are not told apart; every
        // argument is passed as a string.
        bridge.javaClass.methods.first { it.name == method }.apply { isAccessible = true }.invoke(bridge, *args)
    }

    private fun lastJs(web: WebView) = shadowOf(web.view as android.webkit.WebView).lastEvaluatedJavascript

    /**
     * The first MapWebFragment among the activity's support fragments; first throws when there is
     * none.
     */
    private fun webFragment(activity: Activity) =
        (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MapWebFragment>().first()

    /** Underground (no GPS fix): the plate search runs the lot's beacon page, whose connect opens the AR walk. */
    private fun beaconWalk(app: AppDriver, onPage: (WebView) -> Unit = {}): Activity {
        locate(app)
        // The later test expects the AR poi L2-B1-005 for this car, where the seeded car in range
        // gives L1-B1-005.
        app.server.carEnters("川AD12345", 2, "B1-005")
        app.signIn()
        // No coordinates, so the search runs with no fix.
        val find = openFindByNumber(app)
        search(app, find, "川AD12345")
        val web = webFragment(find).getWebView()
        // Lets a test inspect the beacon page before connecting.
        onPage(web)
        // Plays the page's report of a connection with an empty JSON object; the find screen is
        // expected to start the AR walk.
        js(web, "nativeBridge", "onBlueToothConnect", "{}")
        return app.next(find) as ARFindCarActivity
    }

    @Test
    fun findCarPageListsAndOpensFindByPlate() = AppDriver().use { app ->
        app.signIn()
        val main = app.launch()
        main.findViewById<View>(android.R.id.content).withText("一键找车")!!.performClick()
        val list = app.next(main) as FindCarListActivity
        // The seed's list gives ten items.
        assertEquals(10, list.findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount)
        app.click(list, R.id.rightButton)
        assertTrue(app.next(list) is FindCarByNumberActivity)
    }

    @Test
    fun findsTheCarInRangeAndOpensTheArWalk() = AppDriver().use { app ->
        locate(app)
        app.signIn()
        // The fix is at the lot's coordinates, so the car is in range.
        val find = openFindByNumber(app, 30.5468, 104.0658)
        search(app, find, "川A12345")
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("天府软件园停车场", dialog.findViewById<TextView>(R.id.address).text)
        assertEquals("A区-B1-005", dialog.findViewById<TextView>(R.id.location).text)
        // The plate just searched becomes the first history chip.
        assertEquals("川A12345", history(find).first())
        dialog.findViewById<View>(R.id.findCarNow).performClick()
        val ar = app.next(find) as ARFindCarActivity
        // The AR walk receives the car's place as its "poi" extra.
        assertEquals("L1-B1-005", ar.intent.getStringExtra("poi"))
    }

    @Test
    fun findByPlateOutOfRangeHintsAndHistoryKeepsFiveNewest() = AppDriver().use { app ->
        locate(app)
        app.signIn()
        // A fix far from the lot puts the car out of range: the dialog shows only a hint, and no
        // screen starts.
        val find = openFindByNumber(app, 39.9042, 116.4074)
        search(app, find, "川A12345")
        assertEquals("车辆不在寻车范围内", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.hint).text)
        assertNull(shadowOf(find).nextStartedActivity)
        listOf("川A00001", "川A00002", "川A00003", "川A00004", "川A00005").forEach { search(app, find, it) }
        // Six searches in all. Keeping five, newest first, drops the first plate, 川A12345.
        assertEquals(listOf("川A00005", "川A00004", "川A00003", "川A00002", "川A00001"), history(find))
    }

    @Test
    fun connectsTheLotsBeaconsThenOpensTheArWalk() = AppDriver().use { app ->
        // Underground: no GPS fix, so the lot's beacon page locates the phone.
        val ar = beaconWalk(app) { web ->
            assertEquals("https://bluetooth-portal.example:18085/#/connect?buildingID=B2001&token=bt-2001", web.url)
        }
        assertEquals("L2-B1-005", ar.intent.getStringExtra("poi"))
    }

    @Test
    fun walksToTheCarWithCameraHeadingAndExitsOnThePagesCall() = AppDriver().use { app ->
        val ar = beaconWalk(app)
        val sensors = ar.getSystemService(SensorManager::class.java)
        // Added so that getDefaultSensor below finds an accelerometer to address the event to.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        val fragment = webFragment(ar)
        val web = fragment.getWebView()
        assertEquals("https://p1.navi.example/test/ar-navi/index.html?endPoiId=L2-B1-005", web.url)
        js(web, "zs", "openCamera")
        app.idle(300)
        // openCamera places a CameraView as the first child of the fragment's container.
        assertTrue((fragment.getContainer() as FrameLayout).getChildAt(0) is CameraView)
        js(web, "zs", "bleEnable")
        app.idle(300)
        // bleEnable answers the page through its callback with 0.
        assertEquals("javascript:on_app_ble_enable_callback(0);", lastJs(web))
        // A lot's iBeacon (major 7, minor 9) is heard; the page gets it with the next report.
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val packet = byteArrayOf(2, 1, 6, 0x1A, 0xFF.toByte(), 0x4C, 0, 2, 0x15) + ByteArray(16) { it.toByte() } +
            byteArrayOf(0, 7, 0, 9, 0xC5.toByte())
        // parseFromBytes is hidden from the public SDK, so it is reached by reflection; it is
        // static, hence the null receiver.
        val record = ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java).invoke(null, packet) as ScanRecord
        val scanner = Shadow.extract<ShadowBluetoothLeScanner>(adapter.bluetoothLeScanner)
        val callbacks = scanner.scanCallbacks
        // Every callback the app registered with the shadow scanner gets the result, at RSSI -60.
        callbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
            ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), record, -60, 0)) }
        // The page gets beacon reports later than the scan result, so the wait allows up to 3000.
        assertTrue(app.idleUntil(3000) { lastJs(web).contains("on_zalvania_beacon_search({\"beacons\":[{") })
        assertTrue(lastJs(web).contains("\"minor\":\"9\""))
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
            .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(floatArrayOf(0f, 0f, 9.8f)).build())
        app.idle(300)
        assertTrue(lastJs(web).startsWith("javascript:on_app_heading_callback("))
        js(web, "zs", "call", "{\"action\":\"exit\"}")
        app.idle(300)
        // The page's exit action finishes the AR screen.
        assertTrue(ar.isFinishing)
    }
}
