package database

/** One row of blocked_hosts_report: the blocked-host counts per filter saved at [timestampMs]. */
data class BlockReportEntry(
    val timestampMs: Long,
    val adsCount: Long,
    val cookiesCount: Long,
    val maliciousSitesCount: Long,
    val popupsCount: Long,
) {
    var id: Int = 0
}
