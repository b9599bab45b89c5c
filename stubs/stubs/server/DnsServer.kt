// Stand-in for the upstream DNS server that the engine forwards the queries it lets pass to (the
// network's server on a phone): a small UDP DNS server on 127.0.0.1 that answers each A question
// from this machine's resolver (NXDOMAIN for a name it can't resolve) and records the names asked.
// Runs and tests point the engine/upstream_dns setting at it.
package stubs.server

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.Inet4Address
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

class DnsServer : AutoCloseable {
    private val socket = DatagramSocket(0, InetAddress.getLoopbackAddress())
    val asked = CopyOnWriteArrayList<String>()
    /** The setting's form of this server's address. */
    val address: String get() = "127.0.0.1:${socket.localPort}"

    init {
        thread(isDaemon = true, name = "dns-stand-in") {
            val buffer = ByteArray(512)
            while (!socket.isClosed) {
                val query = DatagramPacket(buffer, buffer.size)
                runCatching { socket.receive(query) }.getOrNull() ?: break
                val answer = answer(query.data.copyOf(query.length)) ?: continue
                runCatching { socket.send(DatagramPacket(answer, answer.size, query.socketAddress)) }
            }
        }
    }

    private fun answer(query: ByteArray): ByteArray? {
        if (query.size < 17) return null
        var end = 12
        val labels = ArrayList<String>()
        while (end < query.size && query[end].toInt() != 0) {
            val length = query[end].toInt() and 0xff
            labels += String(query, end + 1, length, Charsets.US_ASCII)
            end += length + 1
        }
        end += 5
        if (end > query.size) return null
        val name = labels.joinToString(".").lowercase()
        asked += name
        val type = ((query[end - 4].toInt() and 0xff) shl 8) or (query[end - 3].toInt() and 0xff)
        val addresses = try {
            InetAddress.getAllByName(name).filterIsInstance<Inet4Address>()
        } catch (e: UnknownHostException) {
            null
        }
        val records = if (type == 1) addresses.orEmpty() else emptyList()
        val out = query.copyOf(end).toMutableList()
        out[2] = (0x80 or (query[2].toInt() and 0x01)).toByte() // QR, keeps RD
        out[3] = (0x80 or if (addresses == null) 3 else 0).toByte() // RA, NXDOMAIN or no error
        out[6] = 0; out[7] = records.size.toByte()
        for (i in 8 until 12) out[i] = 0
        for (record in records) {
            // The question's name (a pointer to offset 12), A, IN, a TTL of 60 s, 4 bytes of address.
            out += listOf(0xc0, 12, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4).map { it.toByte() } + record.address.toList()
        }
        return out.toByteArray()
    }

    override fun close() = socket.close()
}
