/*
 * Wraps one private SharedPreferences file reached through the app instance, so
 * TaldaLioApp.instance must be set before any read. Writes use apply, which updates memory at once
 * and saves to disk later.
 */
package app.image.request

import android.content.Context
import android.util.Base64
import com.taldalio.pelvivio.app.TaldaLioApp
import java.security.SecureRandom

/**
 * The app's stored settings, in one preferences file.
 */
object PrefsStore {
    private val prefs
        get() = TaldaLioApp.instance.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    /**
     * The key that stored secrets are encrypted with, made at random on first use.
     */
    val cipherKey: String
        get() = getString("cipherKey", "").ifEmpty {
            // 16 random bytes give a 24-character base64 key, stored so that later reads return
            // the same key.
            val key = ByteArray(16).also { SecureRandom().nextBytes(it) }
            Base64.encodeToString(key, Base64.NO_WRAP).also { putString("cipherKey", it) }
        }

    fun getBoolean(key: String, default: Boolean) = prefs.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun getString(key: String, default: String): String = prefs.getString(key, default) ?: default

    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()
}
