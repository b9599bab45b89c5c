package android.popper.app

import java.security.MessageDigest

// Digest of a device id as AbstractDeviceInfo stores it: SHA-256, lower-case hex.
object HashUtils {
    @JvmStatic
    fun digest(value: String): String =
        MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }
}
