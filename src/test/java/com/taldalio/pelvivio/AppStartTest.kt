/*
 * Launches the app through AppDriver with no stored token, and checks that the application is a
 * TaldaLioApp and that the screen after the launcher is LoginActivity.
 */
package com.taldalio.pelvivio

import com.taldalio.pelvivio.app.TaldaLioApp
import com.taldalio.pelvivio.view.login.LoginActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app as a launcher starts it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startsAtTheLauncherAndReachesLoginWithoutAToken() = AppDriver().use { app ->
        assertTrue(app.app is TaldaLioApp)
        // launch returns the screen the launcher activity opens, not the launcher itself.
        assertTrue(app.launch() is LoginActivity)
    }
}
