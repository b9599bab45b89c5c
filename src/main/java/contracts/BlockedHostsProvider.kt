package contracts

/** Records the hosts that the VPN blocks (BlockedHostsManager). */
interface BlockedHostsProvider {
    fun onHostBlocked(host: String)
}
