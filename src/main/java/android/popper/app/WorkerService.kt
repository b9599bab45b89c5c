package android.popper.app

import android.content.Context
import contracts.BlockedHostsProvider
import timber.log.Timber

/**
 * The VPN service whose worker thread answers the DNS queries that pass the tunnel. A subclass
 * decides per host: isHostAllowed returns true when the host must be blocked.
 */
abstract class WorkerService : TunnelVpnService() {
    internal var relay: DnsRelay? = null

    /** Records each host the worker blocks (BlockedHostsManager), set when the service is injected. */
    var blockedHosts: BlockedHostsProvider? = null

    open fun isHostAllowed(host: String): Boolean = false

    companion object {
        /** Stops forwarding queries upstream; the caller then closes the tunnel itself. */
        @JvmStatic
        fun shutdown(context: Context) {
            Timber.i("Shutting down the DNS worker of %s", context.packageName)
            (context as? WorkerService)?.relay?.shutdown()
        }
    }
}
