// Stand-in for the phone's VPN tunnel device (see below).
package android.popper.app

import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Stand-in for the phone's VPN tunnel device, which the host (Robolectric) does not give: two
 * packet queues. As on a tunnel device, each read returns one whole packet and each write sends one.
 * send() plays the apps that query DNS, receive() reads the engine's answers.
 */
class PacketPipe {
    private val toEngine = LinkedBlockingQueue<ByteArray>()
    private val fromEngine = LinkedBlockingQueue<ByteArray>()

    val engineInput: InputStream = object : InputStream() {
        override fun read(): Int = throw UnsupportedOperationException("packets only")

        override fun read(b: ByteArray, off: Int, len: Int): Int {
            val packet = try {
                toEngine.take()
            } catch (e: InterruptedException) {
                return -1
            }
            if (packet.isEmpty()) return -1
            val n = minOf(len, packet.size)
            packet.copyInto(b, off, 0, n)
            return n
        }

        override fun close() {
            toEngine.put(ByteArray(0))
        }
    }

    val engineOutput: OutputStream = object : OutputStream() {
        override fun write(b: Int) = throw UnsupportedOperationException("packets only")

        override fun write(b: ByteArray, off: Int, len: Int) {
            fromEngine.put(b.copyOfRange(off, off + len))
        }
    }

    fun send(packet: ByteArray) = toEngine.put(packet)

    fun receive(timeoutMs: Long): ByteArray? = fromEngine.poll(timeoutMs, TimeUnit.MILLISECONDS)

    companion object {
        @Volatile
        var current: PacketPipe? = null

        /** An app's IPv4/UDP query for the A record of [host], sent to the tunnel's DNS server. */
        fun query(host: String, id: Int = 1): ByteArray {
            val name = host.split('.').flatMap { listOf(it.length.toByte()) + it.toByteArray().toList() }
            val message = byteArrayOf((id shr 8).toByte(), id.toByte(), 1, 0, 0, 1, 0, 0, 0, 0, 0, 0) +
                name.toByteArray() + byteArrayOf(0, 0, 1, 0, 1)
            val packet = ByteArray(28) + message
            packet[0] = 0x45; packet[2] = (packet.size shr 8).toByte(); packet[3] = packet.size.toByte()
            packet[8] = 64; packet[9] = 17
            byteArrayOf(10, 111, 222.toByte(), 1, 10, 111, 222.toByte(), 2).copyInto(packet, 12)
            packet[20] = 0x9c.toByte(); packet[21] = 0x40; packet[23] = 53
            packet[24] = ((8 + message.size) shr 8).toByte(); packet[25] = (8 + message.size).toByte()
            return packet
        }

        /** "NXDOMAIN" for a blocked answer, else the response code and answer count. */
        fun describe(answer: ByteArray): String {
            val rcode = answer[31].toInt() and 0x0f
            val count = ((answer[34].toInt() and 0xff) shl 8) or (answer[35].toInt() and 0xff)
            return if (rcode == 3) "NXDOMAIN" else "rcode $rcode, $count answers"
        }
    }
}
