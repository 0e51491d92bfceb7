/*
 * Drives the library entry points under Robolectric. A test builds a 30-byte advertisement and
 * hands it to every scan callback on the shadow LE scanner, then reads the last script the web
 * view's shadow evaluated to see which beacons reached the page. The page's own calls are made by
 * reflection on the object registered as zs, so each test follows the page's order: enable, wait,
 * then advertise. Images are checked through the app's Glide setup, and a screen's title through
 * an activity that AppDriver starts.
 */
package com.taldalio.pelvivio.jobs

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.HandlerThread
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.image.request.ImageRequestBuilder
import app.image.request.ImageRequestManager
import app.ui.view.loadImageUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.taldalio.pelvivio.AppDriver
import com.taldalio.pelvivio.R
import com.taldalio.pelvivio.view.set.EditPhoneVerifyActivity
import com.zalvania.wx.map.BRTMapWebViewActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSensor
import pelvivio.ui.poi.GlideEngine
import web.beacon.bridge.JsBridge
import web.beacon.scan.BeaconScanner
import java.awt.image.BufferedImage
import java.io.File
import java.nio.ByteBuffer
import javax.imageio.ImageIO

/**
 * Library entry points (I1, I2, I4/I5, J2) called as a host calls them; the web page's part is
 * played by calling its `zs` interface, the radio's by Robolectric's Bluetooth shadows.
 */
@RunWith(RobolectricTestRunner::class)
class LibraryEntryJobsTest {

    /**
     * A getter, not a stored value, so each access returns whatever
     * BluetoothAdapter.getDefaultAdapter gives at that moment.
     */
    private val adapter get() = BluetoothAdapter.getDefaultAdapter()

    /** An advertisement: an iBeacon (Apple company id, type 0x02 0x15) unless [ibeacon] is false. */
    private fun advertise(address: String, rssi: Int, minor: Int, ibeacon: Boolean = true) {
        // The two kinds differ only in the company id bytes. The minor is written as a two-byte
        // short, so a value above 32767 would not keep its sign.
        val bytes = ByteBuffer.allocate(30).put(byteArrayOf(2, 1, 6, 0x1a, -1))
            .put(if (ibeacon) byteArrayOf(0x4c, 0, 2, 0x15) else byteArrayOf(0x59, 0, 2, 0x15))
            .putLong(0x11223344556677L).putLong(0x8899aabbccddeeL).putShort(10).putShort(minor.toShort())
            .put((-59).toByte()).array()
        // ScanRecord.parseFromBytes is looked up and invoked by reflection; it is static, so it is
        // invoked on null.
        val record = ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java).invoke(null, bytes) as ScanRecord
        // The result carries the given rssi and timestamp 0 for the device at the given address.
        val result = ScanResult(adapter.getRemoteDevice(address), record, rssi, 0)
        // Every callback the scanner has registered gets the result as a match. If no scan has
        // started, the list is empty and the advertisement goes unheard.
        shadowOf(adapter.bluetoothLeScanner).scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
    }

    /**
     * The last octet is two hex digits, so address(11) is "00:11:22:33:44:0B".
     */
    private fun address(i: Int) = "00:11:22:33:44:%02X".format(i)

    /** The beacons of the last `on_zalvania_beacon_search` call. */
    private fun reported(js: String?): List<JSONObject> {
        // The script itself is the failure message, so a failed check shows what the page actually
        // got.
        assertTrue(js, js!!.startsWith("javascript:on_zalvania_beacon_search("))
        // Everything between the first opening and the last closing parenthesis is parsed as one
        // JSON object, and its beacons array is returned in page order.
        val beacons = JSONObject(js.substringAfter("(").substringBeforeLast(")")).getJSONArray("beacons")
        return (0 until beacons.length()).map { beacons.getJSONObject(it) }
    }

    /**
     * Takes the first public method with that name, whatever its parameter list, and passes the
     * strings as its arguments, so their count must match that method.
     */
    private fun call(zs: Any, method: String, vararg args: String) =
        zs.javaClass.methods.first { it.name == method }.apply { isAccessible = true }.invoke(zs, *args)

    /**
     * One bridge serves share, camera, heading and beacon search, and they are checked in that
     * order on a plain activity.
     */
    @Test
    fun beaconBridgeReportsStrongestIBeaconsAndHeadingToThePage() = AppDriver().use { app ->
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The heading check needs readings from both an accelerometer and a magnetometer, so both
        // are registered before bleEnable is called.
        val sensors = host.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        val magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)
        shadowOf(sensors).addSensor(accelerometer)
        shadowOf(sensors).addSensor(magnetometer)
        val webView = com.tencent.smtt.sdk.WebView(host)
        // The bridge gets this container, and openCamera is checked by a camera view becoming its
        // first child.
        val container = FrameLayout(host).apply { addView(webView) }
        val bridge = JsBridge(host, webView, container)
        var shared: String? = null
        bridge.setCallback(object : JsBridge.JsCallback {
            override fun onShare(param: String) { shared = param }
            override fun onDetail(param: String) = Unit
            override fun onCall(param: String) = Unit
        })
        // The X5 view wraps a system WebView, and that view's shadow records the registered
        // interfaces and the scripts evaluated on the page.
        val page = shadowOf(webView.view as android.webkit.WebView)
        val zs = page.getJavascriptInterface("zs")!!
        // The scan below expects Bluetooth to be on already, so no enable prompt is involved.
        assertTrue(adapter.isEnabled)

        call(zs, "share", """{"title":"B2"}""")
        call(zs, "openCamera")
        app.idle(300)
        // share passes its parameter to the callback unchanged.
        assertEquals("""{"title":"B2"}""", shared)
        assertTrue(container.getChildAt(0) is com.google.android.cameraview.CameraView)

        call(zs, "bleEnable")
        app.idle(300)
        // Gravity lies on z only. The heading callback is checked after readings have come from
        // both sensors.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 9.8f)).build())
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, floatArrayOf(0f, 30f, -20f)).build())
        assertTrue(page.lastEvaluatedJavascript, page.lastEvaluatedJavascript.startsWith("javascript:on_app_heading_callback("))

        (1..10).forEach { advertise(address(it), -40 - it, it) }
        // Beacon i sends rssi -40 - i, so minors 1 to 10 span -41 to -50; this one is far weaker,
        // at -95.
        advertise(address(11), -95, 11)
        // The strongest signal of all, but its company id is not the iBeacon one.
        advertise(address(12), -30, 12, ibeacon = false)
        assertTrue(app.idleUntil(3000) { page.lastEvaluatedJavascript.contains("on_zalvania_beacon_search") })
        val beacons = reported(page.lastEvaluatedJavascript)
        // Only eight beacons are reported, strongest first: minor 1 at -41 through minor 8 at -48.
        // Minors 9 and 10, the -95 beacon and the non-iBeacon at -30 are all left out.
        assertEquals((1..8).map { "$it" }, beacons.map { it.getString("minor") })
        // rssi comes through as text.
        assertEquals("-41", beacons[0].getString("rssi"))
        bridge.destroy()
    }

    /**
     * The full activity path: the URL comes from the intent, a Bluetooth prompt appears, and
     * beacons are reported once the page has loaded and asked for them.
     */
    @Test
    fun beaconMapActivityLoadsItsUrlAndReportsBeaconsOnceThePageIsReady() = AppDriver().use { app ->
        adapter.disable()
        val url = "https://indoor-map.example:18085/#/map"
        // The page URL comes in the param_url extra.
        val brt = app.start(Intent(app.app, BRTMapWebViewActivity::class.java).putExtra("param_url", url)) as BRTMapWebViewActivity
        val page = shadowOf(brt.webView)
        assertEquals(url, page.lastLoadedUrl)
        // Bluetooth is off: the activity asks to turn it on.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Bluetooth was disabled above, so the prompt appears, and its message is compared
        // verbatim.
        assertEquals("蓝牙未开启，开启后才能定位", shadowOf(dialog).message.toString())
        // Confirming the prompt is what turns the adapter on, as the check after a short idle
        // shows.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        app.idle(100)
        assertTrue(adapter.isEnabled)

        // The page load is signalled by calling the client's onPageFinished directly, as the web
        // view would after loading url.
        page.webViewClient.onPageFinished(brt.webView, url)
        app.idle(10_100)
        // Scanning starts only once the page calls bleEnable through its zs interface.
        call(page.getJavascriptInterface("zs")!!, "bleEnable")
        app.idle(300)
        advertise(address(1), -60, 1)
        assertTrue(app.idleUntil(3000) { page.lastEvaluatedJavascript.contains("on_zalvania_beacon_search") })
        // One advertisement gives one reported beacon.
        assertEquals(listOf("1"), reported(page.lastEvaluatedJavascript).map { it.getString("minor") })

        // Stopped and started again before its thread gets to either, the scanner keeps reporting.
        val thread = BeaconScanner::class.java.getDeclaredField("scanThread").apply { isAccessible = true }.get(brt.beaconScanner) as HandlerThread
        // With the scan thread's looper paused, both the stop and the restart are queued before
        // either runs.
        shadowOf(thread.looper).pause()
        brt.beaconScanner.stop()
        brt.beaconScanner.start2()
        // Unpausing runs them in order, and the advertisement after it must still be reported.
        shadowOf(thread.looper).unPause()
        advertise(address(2), -50, 2)
        assertTrue(app.idleUntil(3000) { reported(page.lastEvaluatedJavascript).any { it.getString("minor") == "2" } })
    }

    @Test
    fun imagesLoadThroughTheAppsGlideModuleAndThePickerEngine() = AppDriver().use { app ->
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val png = File(app.app.cacheDir, "photo.png").also { ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", it) }
        val view = ImageView(host).apply { layoutParams = ViewGroup.LayoutParams(40, 40) }
        assertTrue(Glide.with(view) is ImageRequestManager)
        assertTrue(Glide.with(view).load(png.path) is ImageRequestBuilder<*>)

        var loaded: Drawable? = null
        view.loadImageUrl(png.path, circleCrop = true, listener = object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, first: Boolean) = false
            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, source: DataSource?, first: Boolean): Boolean {
                loaded = resource
                return false
            }
        })
        assertTrue(app.idleUntil { loaded != null && view.drawable === loaded })

        val grid = ImageView(host).apply { layoutParams = ViewGroup.LayoutParams(40, 40) }
        GlideEngine.instance.loadImage(host, png.path, grid)
        assertTrue(app.idleUntil { grid.drawable != null })
    }

    @Test
    fun phoneVerifyScreenOpensWithItsTitle() = AppDriver().use { app ->
        val screen = app.start(Intent(app.app, EditPhoneVerifyActivity::class.java))
        assertEquals("修改手机号", screen.findViewById<TextView>(R.id.title).text.toString())
    }
}
