/*
 * Runs the app from its launcher against BackendServer and records each screen it reaches. For up
 * to five screens, it builds the activity the current intent names, idles for two seconds of
 * looper time, prints the visible texts and writes a PNG of the window. It then follows the next
 * intent that activity started. The server is stopped in finally, even when a step throws.
 */
package com.taldalio.pelvivio

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (`mvn -q test -Dtest=LaunchApp`): starts the backend stand-in and the app from
 * its launcher under Robolectric, follows the screens it opens, and prints what each shows, with
 * a screenshot in target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class LaunchApp {

    /**
     * 20 steps of 100 ms of looper time, 2 s in all, each with 20 ms of real sleep so the
     * backend's threads can answer.
     */
    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    private fun texts(view: View, out: MutableList<String>) {
        // A view that is INVISIBLE or GONE is skipped along with its whole subtree; blank texts
        // are left out too.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewGroup) (0 until view.childCount).forEach { texts(view.getChildAt(it), out) }
    }

    private fun show(activity: Activity, step: Int) {
        val root = activity.window.decorView
        val lines = mutableListOf<String>()
        texts(root, lines)
        println("== ${activity.javaClass.simpleName}: ${lines.joinToString(" | ")}")
        // Width and height are at least 1 because a bitmap cannot have a zero size. At xhdpi's 2x
        // density, the configured 411 by 891 dp is 822 by 1782 pixels.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Files are named by step number and activity class, so the listing shows the order of
        // screens; parent directories are created first.
        val file = File("target/screens/$step-${activity.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun launch() {
        val server = BackendServer.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var step = 1
            // Stops after five screens or when a screen starts nothing, so screens that open each
            // other in a cycle cannot loop forever.
            while (intent != null && step <= 5) {
                @Suppress("UNCHECKED_CAST")
                val cls = Class.forName(intent.component!!.className) as Class<Activity>
                val activity = Robolectric.buildActivity(cls, intent).setup().get()
                idle()
                show(activity, step++)
                // A null intent here ends the loop.
                intent = shadowOf(activity).nextStartedActivity
            }
        } finally {
            server.stop()
        }
    }
}
