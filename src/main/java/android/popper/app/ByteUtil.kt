package android.popper.app

// Shorts in packet headers, in network (big-endian) byte order.
object ByteUtil {
    @JvmStatic
    fun readShortAt(data: ByteArray, offset: Int): Short =
        ((data[offset].toInt() and 0xff shl 8) or (data[offset + 1].toInt() and 0xff)).toShort()

    @JvmStatic
    fun writeShortAt(data: ByteArray, offset: Int, value: Short) {
        data[offset] = (value.toInt() shr 8).toByte()
        data[offset + 1] = value.toByte()
    }
}
