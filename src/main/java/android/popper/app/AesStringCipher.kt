package android.popper.app

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

// AES encryption of stored preference keys, values and log lines, keyed by a passphrase.
// EventDao looks preferences up by the encrypted key, so the same text always gives the same output:
// the IV is derived from the passphrase, not drawn at random.
class AesStringCipher(passphrase: String) : Codec {
    private val key: SecretKeySpec
    private val iv: IvParameterSpec

    init {
        val hash = MessageDigest.getInstance("SHA-256").digest(passphrase.toByteArray(Charsets.UTF_8))
        key = SecretKeySpec(hash.copyOfRange(0, 16), "AES")
        iv = IvParameterSpec(hash.copyOfRange(16, 32))
    }

    fun encrypt(text: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key, iv)
        return Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    fun decrypt(text: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, key, iv)
        return String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), Charsets.UTF_8)
    }
}
