package android.popper.app

object CodecRegistry {
    // The compressing codec named by a Content-Encoding value, or null when there is none for it.
    @JvmStatic
    fun forEncoding(encoding: String?): ContentType? =
        ContentType.entries.firstOrNull { it != ContentType.DEFAULT && it.headerValue.equals(encoding, true) }
}
