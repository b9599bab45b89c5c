package android.popper.app

/** One IPv4/UDP datagram to port 53 read from the tunnel, and the DNS message it carries. */
internal class DnsPacket(
    val source: ByteArray,
    val destination: ByteArray,
    val sourcePort: Int,
    val destinationPort: Int,
    val payload: ByteArray,
) {
    companion object {
        fun parse(packet: ByteArray): DnsPacket? {
            if (packet.size < 28 || (packet[0].toInt() shr 4) != 4 || packet[9].toInt() != 17) return null
            val ihl = (packet[0].toInt() and 0x0f) * 4
            if (packet.size < ihl + 8 + 12) return null
            val destinationPort = u16(packet, ihl + 2)
            if (destinationPort != 53) return null
            val udpLength = u16(packet, ihl + 4)
            val end = minOf(packet.size, ihl + udpLength)
            return DnsPacket(
                packet.copyOfRange(12, 16),
                packet.copyOfRange(16, 20),
                u16(packet, ihl),
                destinationPort,
                packet.copyOfRange(ihl + 8, end),
            )
        }

        /** The name of the first question, lower case, or null for a message without one. */
        fun queryHost(message: ByteArray): String? {
            if (message.size < 12 || u16(message, 4) == 0) return null
            return questionEnd(message)?.let { readName(message) }
        }

        /** The query turned into a NXDOMAIN answer that keeps the question. */
        fun blockedAnswer(query: ByteArray): ByteArray {
            val end = questionEnd(query) ?: 12
            val answer = query.copyOf(end)
            answer[2] = ((query[2].toInt() or 0x80) and 0xf9).toByte() // QR set, AA and TC clear
            answer[3] = 0x83.toByte() // RA, NXDOMAIN
            answer[4] = 0; answer[5] = if (end > 12) 1 else 0
            for (i in 6 until 12) answer[i] = 0
            return answer
        }

        /** The IPv4/UDP packet that carries [message] back from the queried server to the sender. */
        fun reply(query: DnsPacket, message: ByteArray): ByteArray {
            val total = 28 + message.size
            val packet = ByteArray(total)
            packet[0] = 0x45
            put16(packet, 2, total)
            packet[6] = 0x40 // don't fragment
            packet[8] = 64
            packet[9] = 17
            query.destination.copyInto(packet, 12)
            query.source.copyInto(packet, 16)
            put16(packet, 10, checksum(packet, 0, 20))
            put16(packet, 20, query.destinationPort)
            put16(packet, 22, query.sourcePort)
            put16(packet, 24, 8 + message.size)
            message.copyInto(packet, 28)
            return packet
        }

        private fun readName(message: ByteArray): String {
            val labels = ArrayList<String>()
            var i = 12
            while (message[i].toInt() != 0) {
                val length = message[i].toInt() and 0xff
                labels += String(message, i + 1, length, Charsets.US_ASCII)
                i += length + 1
            }
            return labels.joinToString(".").lowercase()
        }

        /** Offset after the first question (name, type, class), or null if it is malformed. */
        private fun questionEnd(message: ByteArray): Int? {
            var i = 12
            while (i < message.size) {
                val length = message[i].toInt() and 0xff
                if (length == 0) return (i + 5).takeIf { it <= message.size }
                if (length and 0xc0 != 0) return null
                i += length + 1
            }
            return null
        }

        private fun u16(bytes: ByteArray, at: Int) =
            ((bytes[at].toInt() and 0xff) shl 8) or (bytes[at + 1].toInt() and 0xff)

        private fun put16(bytes: ByteArray, at: Int, value: Int) {
            bytes[at] = (value shr 8).toByte()
            bytes[at + 1] = value.toByte()
        }

        private fun checksum(bytes: ByteArray, from: Int, length: Int): Int {
            var sum = 0
            for (i in from until from + length step 2) sum += u16(bytes, i)
            while (sum shr 16 != 0) sum = (sum and 0xffff) + (sum shr 16)
            return sum.inv() and 0xffff
        }
    }
}
