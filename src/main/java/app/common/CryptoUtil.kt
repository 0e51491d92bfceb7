/*
 * Both directions build a fresh AES/GCM cipher from the decoded key and an IV, with a 128-bit tag.
 * encrypt puts a new random 12-byte IV in front of the output, and decrypt splits it off again
 * before checking and decrypting the rest.
 */
package app.common

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-GCM with a base64 key; the text is stored as base64 of the random IV followed by the
 * cipher text.
 */
object CryptoUtil {
    private const val IV_SIZE = 12

    private fun cipher(mode: Int, key: String, iv: ByteArray) = Cipher.getInstance("AES/GCM/NoPadding").apply {
        // The decoded key must be 16, 24 or 32 bytes or init throws; PrefsStore.cipherKey makes
        // 16.
        init(mode, SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES"), GCMParameterSpec(128, iv))
    }

    /**
     * A null text encrypts to "", which decrypts to null.
     */
    fun encrypt(key: String, text: String?): String {
        if (text == null) return ""
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val data = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.toByteArray())
        // A 5-byte text gives 12 + 5 + 16 = 33 bytes, which encode to 44 characters.
        return Base64.encodeToString(iv + data, Base64.NO_WRAP)
    }

    /**
     * Returns null for an empty text, or one that this key did not encrypt.
     */
    fun decrypt(key: String, text: String): String? {
        if (text.isEmpty()) return null
        return try {
            val data = Base64.decode(text, Base64.NO_WRAP)
            // Any failure, such as bad base64, a text shorter than the IV or a failed tag check,
            // is caught and gives null.
            String(cipher(Cipher.DECRYPT_MODE, key, data.copyOf(IV_SIZE)).doFinal(data, IV_SIZE, data.size - IV_SIZE))
        } catch (e: Exception) {
            null
        }
    }
}
