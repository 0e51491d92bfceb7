/*
 * Test helper that owns one BackendServer and the activities a test starts. It moves Robolectric's
 * main looper and real time forward together, so that network calls on other threads can answer. A
 * test creates it, may sign in or fake WeChat and location, and then walks screens with launch,
 * start, next and click. next polls the given activity for the intent it started and starts that
 * activity in turn. close must run last, through use, so that queued posts land, started screens
 * are torn down newest first, and the server stops.
 */
package com.taldalio.pelvivio

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import app.image.request.PermissionGroups
import app.remote.api.UserApi
import app.repository.UserRepository
import backend.BackendServer
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import pelvivio.net.Api
import java.time.Duration

/**
 * Drives the app as a user would, against the backend stand-in: starts the launcher, follows the
 * screens it opens, signs the demo user in through the app's own API. Close it after each test.
 */
class AppDriver : AutoCloseable {

    /**
     * Started when the driver is made; every driver starts its own server, and close stops it.
     */
    val server: BackendServer = BackendServer.start()
    val app = RuntimeEnvironment.getApplication()
    /**
     * Every controller that start builds, kept so that close can tear those screens down.
     */
    private val started = mutableListOf<ActivityController<out Activity>>()

    init {
        // The repository outlives a test in this JVM, but the looper is cleared between tests: a post
        // still queued when the last test ended would leave its LiveData dropping every later post.
        val pending = LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }
        val notSet = LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)
        // Only fields declared on UserRepository whose type is a LiveData are reset, each read
        // from the shared instance.
        UserRepository::class.java.declaredFields.filter { LiveData::class.java.isAssignableFrom(it.type) }
            .forEach { pending.set(it.apply { isAccessible = true }.get(UserRepository.instance), notSet) }
    }

    /** Lets the main looper and the backend calls run for [millis]. */
    fun idle(millis: Long = 1000) = repeat((millis / 100).toInt().coerceAtLeast(1)) {
        // Time moves in 100 ms looper steps, each followed by 20 ms of real sleep for backend
        // threads. For example, idle(300) runs 3 steps, and any value under 200 still runs one
        // step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /** Waits until [done] holds, letting the looper and the backend calls run; false on timeout. */
    fun idleUntil(millis: Long = 5000, done: () -> Boolean): Boolean {
        // done is checked before each step, for up to millis / 100 steps of idle(100). The default
        // 5000 gives 50 checks plus the final one. With under 100 ms, only the final check runs.
        repeat((millis / 100).toInt()) {
            if (done()) return true
            idle(100)
        }
        // One last check after the final step, so a condition met during that step still counts.
        return done()
    }

    /** Signs [phone] in with an SMS code, as the login screen does, and stores the token. */
    fun signIn(phone: String = DEMO_PHONE) = runBlocking {
        // Calls the API without any screen. The SMS code is read from the server's record right
        // after the send call returns, so no waiting is needed.
        val api = Api.instance.createService(UserApi::class.java, "http://service.example:18080")
        api.sendSmsCode(phone, "1")
        // data!! throws if the login is refused, so a failed sign-in fails the test right here.
        val token = api.loginBySms(phone, server.lastSmsCode(phone, "1")).data!!.access_token
        UserRepository.instance.saveToken(token)
    }

    /** Starts the app from its launcher and returns the screen it settles on (past the splash). */
    fun launch(): Activity {
        // Throws if the package has no launcher activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Returns the screen the launcher activity starts, not the launcher activity itself, and
        // throws if nothing starts within next's wait.
        return next(start(intent))!!
    }

    /** Starts [intent]'s activity as the system would. */
    fun start(intent: Intent): Activity {
        // The class is loaded by name from the intent's component, so the intent must name an
        // explicit component.
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // setup runs create, start and resume and makes the activity visible. The controller is
        // recorded before setup, so a screen whose setup throws is still torn down by close.
        val activity = Robolectric.buildActivity(cls, intent).also { started += it }.setup().get()
        idle(300)
        return activity
    }

    /** The next activity that [from] starts within [millis], started; null if none. */
    fun next(from: Activity, millis: Long = 5000): Activity? {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so later calls see only newer starts.
        // The lambda keeps that intent for the return below.
        idleUntil(millis) { shadowOf(from).nextStartedActivity?.also { intent = it } != null }
        // When the wait runs out, returns null without starting anything.
        return intent?.let { start(it) }
    }

    /** Clicks the view [id] of [activity] and lets the app answer. */
    fun click(activity: Activity, id: Int) {
        // performClick calls the click listener directly, without touch handling; 300 ms of idling
        // then lets the screen react.
        activity.findViewById<View>(id).performClick()
        idle(300)
    }

    /** WeChat on the device as the open SDK checks it: signed with the certificate kept in the SDK, with its pay entry. */
    fun installWeChat() {
        // Reads one of the SDK's own compiled classes from the classpath as raw bytes.
        val sdk = IWXAPI::class.java.getResourceAsStream("WXApiImplComm.class")!!.readBytes()
        // The certificate is the first hex run in that class's text that begins with the regex's
        // prefix. Latin-1 maps each byte to one character, so the text lines up with the bytes.
        val cert = Regex("308202eb[0-9a-f]+").find(String(sdk, Charsets.ISO_8859_1))!!.value
        // Registers a package under WeChat's package name in Robolectric's package manager, with
        // that signature and the pay-entry metadata, so the SDK's checks find it.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(cert))
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.tencent.mm"
                metaData = Bundle().apply {
                    putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI")
                }
            }
        })
    }

    /** WeChat answers [resp] into the app's [entry] screen through the SDK's channel, as WeChat does. */
    fun weChatAnswers(entry: Class<out Activity>, resp: BaseResp) {
        // The response writes its own fields into the bundle, and the token key is added beside
        // them.
        val answer = Bundle().apply {
            resp.toBundle(this)
            putString("wx_token_key", "com.tencent.mm.openapi.token")
        }
        // send starts the activity named by these args through the app context, addressed to this
        // app's package and the given class.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = entry.name
            bundle = answer
        })
        // Picks up the intent that send started and builds its activity, whose onCreate then
        // handles the answer.
        start(shadowOf(app).nextStartedActivity)
    }

    /** The user has allowed location and camera, and the device's GPS is at [lat], [lng]. */
    fun locateAt(lat: Double, lng: Double) {
        // Grants every permission in the locationCameraPermissions group to the application.
        shadowOf(app).grantPermissions(*PermissionGroups.locationCameraPermissions)
        val lm = app.getSystemService(LocationManager::class.java)
        // The GPS provider is enabled before the fix is simulated.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; time = System.currentTimeMillis()
        })
    }

    /**
     * Lets values posted to the app's shared LiveData arrive (Robolectric drops them between tests),
     * closes the screens this test started, so none observes the next test's data, and stops the backend.
     */
    override fun close() {
        // 200 ms of idling first lets pending main-looper posts deliver before the screens go.
        idle(200)
        // Newest screen first. runCatching makes a failing pause, stop or destroy skip only that
        // screen, and the server is still stopped.
        started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        server.stop()
    }

    companion object {
        /**
         * The phone that signIn uses by default.
         */
        const val DEMO_PHONE = "13800000000"
    }
}

/** The first view under this one, itself included, that is a TextView showing [text]; null if none. */
fun View.withText(text: String): View? = when {
    // Compares the TextView's text to the given string with ==.
    this is TextView && this.text == text -> this
    // Children are searched depth first in index order, and the first match wins. A leaf that is
    // not a matching TextView gives null.
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}
