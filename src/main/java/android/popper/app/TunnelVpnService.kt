package android.popper.app

import android.content.Context
import android.net.VpnService
import android.os.ParcelFileDescriptor
import java.io.InputStream
import java.io.OutputStream

/**
 * The VPN tunnel's state: the interface, its packet streams, the worker thread that reads them and
 * the running flag. ServiceAgent fills it, ServiceController tears it down.
 */
abstract class TunnelVpnService : VpnService() {
    var vpnInterface: ParcelFileDescriptor? = null
    var inputStream: InputStream? = null
    var outputStream: OutputStream? = null
    var workerThread: Thread? = null

    @Volatile
    var running: Boolean = false

    companion object {
        @JvmField
        var seed: Int = 0

        @JvmField
        var state: Int = 0

        /**
         * The launcher's dns:HOST step (no device here): an app's query for [host] goes through the
         * packet-pipe tunnel of the [service], and the answer comes back as text. Without an
         * upstream setting the queries that pass go to a local stand-in DNS server.
         */
        @JvmStatic
        fun launcherDns(host: String, app: Context, service: WorkerService?): String {
            if (service == null || !service.running) return "no blocking service runs"
            val pipe = PacketPipe.current ?: return "no packet pipe: the tunnel is a device"
            val server = standIn ?: stubs.server.DnsServer().takeIf { ServiceAgent.upstreamServer(app) == null }?.also {
                standIn = it
                app.getSharedPreferences(ServiceAgent.PREFERENCES, Context.MODE_PRIVATE).edit()
                    .putString(ServiceAgent.UPSTREAM_DNS, it.address).commit()
            }
            val asked = server?.asked?.size ?: 0
            pipe.send(PacketPipe.query(host))
            val answer = pipe.receive(6000) ?: return "no answer"
            val forwarded = server != null && server.asked.size > asked
            return PacketPipe.describe(answer) + when {
                forwarded -> " (forwarded to ${server?.address})"
                server != null -> " (answered by the engine: blocked)"
                else -> ""
            }
        }

        private var standIn: stubs.server.DnsServer? = null
    }
}
