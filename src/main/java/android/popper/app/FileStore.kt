package android.popper.app

import java.io.File
import java.io.IOException

// A file holding one byte blob; ListStore saves the serialized list in it and reads it back.
open class FileStore(@JvmField val file: File) {
    // Writes data and reads it back, failing when the file does not hold what was written.
    @Synchronized
    fun writeAndVerify(data: ByteArray) {
        file.writeBytes(data)
        if (!file.readBytes().contentEquals(data)) throw IOException(file.path)
    }

    // The stored bytes, or null when nothing is stored yet.
    @Synchronized
    fun load(): Any? = if (file.exists()) file.readBytes() else null
}
