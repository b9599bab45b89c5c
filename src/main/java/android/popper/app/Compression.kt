package android.popper.app

import java.io.ByteArrayInputStream
import java.util.zip.GZIPInputStream

object Compression {
    // Unzips a gzip body; null when it is not valid gzip.
    @JvmStatic
    fun gunzip(data: ByteArray): ByteArray? = try {
        GZIPInputStream(ByteArrayInputStream(data)).use { it.readBytes() }
    } catch (e: java.io.IOException) {
        null
    }
}
