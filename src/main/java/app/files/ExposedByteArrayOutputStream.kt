/*
 * Exposes the stream's internal buffer array, which may be longer than the bytes written.
 */
package app.files

import java.io.ByteArrayOutputStream

internal class ExposedByteArrayOutputStream(size: Int) : ByteArrayOutputStream(size) {
    fun getBuffer(): ByteArray {
        return buf
    }
}
