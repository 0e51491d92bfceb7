/*
 * Checks UserRepository's token storage: a token saved through the shared instance is read back by
 * a fresh repository, never appears in plain form in the prefs file, and is gone after logout.
 */
package app.repository

import com.taldalio.pelvivio.app.TaldaLioApp
import android.content.Context
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A fresh UserRepository() reads what the shared instance saved, so the two share stored state,
 * not memory.
 */
@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {

    @Test
    fun tokenSavedAtLoginIsReadBackAfterRestart() {
        UserRepository.instance.saveToken("token-123")
        // A new repository reads only what was stored, as after the app restarts.
        assertEquals("token-123", UserRepository().token())
        // The token is stored encrypted, not as it is.
        val stored = TaldaLioApp.instance.getSharedPreferences("prefs", Context.MODE_PRIVATE).all.values
        // Every stored value is checked, not one key, so the check holds whatever key the token is
        // kept under.
        assertFalse(stored.any { it.toString().contains("token-123") })

        UserRepository.instance.logout()
        // After logout, a fresh repository finds no token, so logout removes the stored value as
        // well as the one in memory.
        assertNull(UserRepository().token())
        // logout posts the cleared user; a post left undelivered when the looper is reset for the
        // next test would keep the shared repository from ever posting a user again
        shadowOf(Looper.getMainLooper()).idle()
    }
}
