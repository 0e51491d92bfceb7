package app.repository

import com.taldalio.pelvivio.app.TaldaLioApp
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {

    @Test
    fun tokenSavedAtLoginIsReadBackAfterRestart() {
        UserRepository.instance.saveToken("token-123")
        // A new repository reads only what was stored, as after the app restarts.
        assertEquals("token-123", UserRepository().token())
        // The token is stored encrypted, not as it is.
        val stored = TaldaLioApp.instance.getSharedPreferences("prefs", Context.MODE_PRIVATE).all.values
        assertFalse(stored.any { it.toString().contains("token-123") })

        UserRepository.instance.logout()
        assertNull(UserRepository().token())
    }
}
