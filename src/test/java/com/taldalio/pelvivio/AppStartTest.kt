package com.taldalio.pelvivio

import android.app.Activity
import android.os.Looper
import backend.BackendServer
import com.taldalio.pelvivio.app.TaldaLioApp
import com.taldalio.pelvivio.view.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app as a launcher starts it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startsAtTheLauncherAndReachesLoginWithoutAToken() {
        val server = BackendServer.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            assertTrue(app is TaldaLioApp)
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            val launcher = Class.forName(launch.component!!.className) as Class<Activity>
            val splash = Robolectric.buildActivity(launcher, launch).setup().get()
            val next = (1..100).firstNotNullOfOrNull {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
                shadowOf(splash).nextStartedActivity
            }
            assertEquals(LoginActivity::class.java.name, next!!.component!!.className)
        } finally {
            server.stop()
        }
    }
}
