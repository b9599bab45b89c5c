package android.popper.app

import android.content.Context
import android.net.ConnectivityManager
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.UnknownHostException
import timber.log.Timber

/**
 * Attaches the tunnel to a WorkerService: establishes the VPN interface, whose only route is the
 * DNS server it announces, and starts the worker thread that answers the queries sent to it.
 */
object ServiceAgent {
    const val PREFERENCES = "engine"

    /** Setting: "host" or "host:port" of the DNS server that queries which pass are forwarded to. */
    const val UPSTREAM_DNS = "upstream_dns"

    private const val ADDRESS = "10.111.222.1"
    private const val DNS_ADDRESS = "10.111.222.2"

    fun attach(service: WorkerService) {
        // Read before the tunnel exists, while the network's own DNS server is still visible.
        val networkServer = networkServer(service)
        val vpnInterface = try {
            service.Builder()
                .setSession("EvbeNo")
                .addAddress(InetAddress.getByName(ADDRESS), 32)
                .addDnsServer(InetAddress.getByName(DNS_ADDRESS))
                .addRoute(InetAddress.getByName(DNS_ADDRESS), 32)
                .establish()
        } catch (e: RuntimeException) {
            Timber.w(e, "VPN interface could not be established")
            null
        } catch (e: LinkageError) {
            // A host without the platform's network stack (Robolectric)
            Timber.w(e, "VPN interface could not be established")
            null
        }
        if (vpnInterface != null) {
            service.vpnInterface = vpnInterface
            service.inputStream = FileInputStream(vpnInterface.fileDescriptor)
            service.outputStream = FileOutputStream(vpnInterface.fileDescriptor)
        } else {
            // The host gave no tunnel device: the engine runs on the packet pipe stand-in.
            Timber.w("No VPN interface: the DNS engine runs without one, on a packet pipe")
            val pipe = PacketPipe()
            PacketPipe.current = pipe
            service.inputStream = pipe.engineInput
            service.outputStream = pipe.engineOutput
        }
        Timber.i("DNS engine started, upstream server %s", upstreamServer(service) ?: networkServer)
        val relay = DnsRelay(service) { upstreamServer(service) ?: networkServer }
        service.relay = relay
        service.running = true
        service.workerThread = Thread(relay, "popper-dns").also { it.start() }
        ReadyFlag.ready = true
    }

    /** The server that the setting names, or null. */
    internal fun upstreamServer(context: Context): InetSocketAddress? {
        val named = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            .getString(UPSTREAM_DNS, null)
        if (named.isNullOrBlank()) return null
        val hasPort = if (named.startsWith("[")) "]:" in named else named.count { it == ':' } == 1
        val host = (if (hasPort) named.substringBeforeLast(':') else named).removePrefix("[").removeSuffix("]")
        val port = if (hasPort) named.substringAfterLast(':').toIntOrNull()?.takeIf { it in 0..65535 } ?: return null else 53
        return try {
            InetSocketAddress(InetAddress.getByName(host), port)
        } catch (e: UnknownHostException) {
            Timber.w(e, "Upstream DNS server could not be resolved")
            null
        }
    }

    /** Without the setting: the network's own DNS server. */
    private fun networkServer(context: Context): InetSocketAddress? {
        val connectivity = context.getSystemService(ConnectivityManager::class.java) ?: return null
        val server = connectivity.getLinkProperties(connectivity.activeNetwork)
            ?.dnsServers?.firstOrNull() ?: return null
        return InetSocketAddress(server, 53)
    }
}
