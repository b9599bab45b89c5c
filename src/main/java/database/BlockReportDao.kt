package database

/** Access to the blocked_hosts_report table. */
interface BlockReportDao {
    /** All reports, the newest first. */
    suspend fun getReports(): List<BlockReportEntry>

    suspend fun insert(entry: BlockReportEntry)
}
