package pelvivio.net

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.remote.api.UserApi
import app.repository.UserRepository
import backend.BackendServer
import com.taldalio.pelvivio.app.TaldaLioApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's network layer against the backend stand-in, reached under the app's own host name.
 */
@RunWith(RobolectricTestRunner::class)
class ApiTest {
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer.start()
    }

    @After
    fun stop() = server.stop()

    @Test
    fun sendsTheStoredTokenAndAsksForLoginWhenItIsRefused() {
        val api = Api.instance.createService(UserApi::class.java, "http://api.example:18080")
        var logins = 0
        LocalBroadcastManager.getInstance(TaldaLioApp.instance).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                logins++
            }
        }, IntentFilter("login"))

        UserRepository.instance.saveToken("stale")
        runBlocking(Dispatchers.IO) { assertEquals("1001", api.getUserInfo().code) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, logins)

        runBlocking(Dispatchers.IO) {
            api.sendSmsCode("13900000001", "1")
            val login = api.loginBySms("13900000001", server.lastSmsCode("13900000001"))
            UserRepository.instance.saveToken(login.data!!.access_token)
            assertEquals("13900000001", api.getUserInfo().data!!.phone)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, logins)
    }
}
