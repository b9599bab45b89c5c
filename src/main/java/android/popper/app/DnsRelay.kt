package android.popper.app

import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import timber.log.Timber

/**
 * The worker loop: reads IPv4 packets from the tunnel, takes the host of each DNS query, answers
 * blocked hosts itself (NXDOMAIN) and forwards the others to the upstream server.
 */
internal class DnsRelay(
    private val service: WorkerService,
    /** The server that queries which pass are forwarded to, asked per query: a changed setting counts at once. */
    private val upstream: () -> InetSocketAddress?,
) : Runnable {
    private val forwarders: ExecutorService = Executors.newCachedThreadPool()

    override fun run() {
        val input = service.inputStream ?: return
        val buffer = ByteArray(32767)
        try {
            while (service.running && !Thread.currentThread().isInterrupted) {
                val length = input.read(buffer)
                if (length < 0) break
                if (length > 0) handle(buffer.copyOf(length))
            }
        } catch (e: IOException) {
            Timber.i("Tunnel closed: %s", e.message)
        } finally {
            shutdown()
        }
    }

    private fun handle(packet: ByteArray) {
        val query = DnsPacket.parse(packet) ?: return
        val host = DnsPacket.queryHost(query.payload)
        if (host != null && service.isHostAllowed(host)) {
            Timber.d("Blocked %s", host)
            service.blockedHosts?.onHostBlocked(host)
            write(DnsPacket.reply(query, DnsPacket.blockedAnswer(query.payload)))
            return
        }
        val server = upstream()
        if (server == null) {
            Timber.w("No upstream DNS server for %s", host)
            return
        }
        try {
            forwarders.execute { forward(query, server) }
        } catch (e: RuntimeException) {
            Timber.i("Not forwarded, the engine is stopping: %s", host)
        }
    }

    private fun forward(query: DnsPacket, upstream: InetSocketAddress) {
        try {
            DatagramSocket().use { socket ->
                // Keeps the socket outside the tunnel on a device.
                runCatching { service.protect(socket) }
                socket.soTimeout = 5000
                socket.send(DatagramPacket(query.payload, query.payload.size, upstream))
                val answer = DatagramPacket(ByteArray(4096), 4096)
                socket.receive(answer)
                write(DnsPacket.reply(query, answer.data.copyOf(answer.length)))
            }
        } catch (e: IOException) {
            Timber.w("Upstream DNS failed: %s", e.message)
        }
    }

    private fun write(packet: ByteArray) {
        val output = service.outputStream ?: return
        try {
            synchronized(output) { output.write(packet) }
        } catch (e: IOException) {
            Timber.i("Answer not written: %s", e.message)
        }
    }

    fun shutdown() {
        forwarders.shutdownNow()
    }
}
