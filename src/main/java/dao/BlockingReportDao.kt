/*
 * Reads saved blocking reports, newest first, from blocked_hosts_report and hands new reports to
 * the shared entity adapter. Each call runs inside Room's executor.
 */
package dao

import adapter.EntityAdapter
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import database.BlockReportDao
import database.BlockReportEntry
import java.util.concurrent.Callable

/** The blocked_hosts_report DAO of PoperDatabase; the database sets both fields. */
class BlockingReportDao : BlockReportDao {
    /**
     * Both lateinit fields must be set before the first call, or accessing them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var database: RoomDatabase
    lateinit var adapter: EntityAdapter

    override suspend fun getReports(): List<BlockReportEntry> =
        CoroutinesRoom.execute(database, false, Callable {
            database.queryRows("SELECT * FROM blocked_hosts_report ORDER BY timestampMs DESC") {
                // The adsBlocked, cookiesBlocked, maliciousSitesBlocked and popupsBlocked columns
                // fill the count fields in that order.
                BlockReportEntry(
                    it.long("timestampMs"),
                    it.long("adsBlocked"),
                    it.long("cookiesBlocked"),
                    it.long("maliciousSitesBlocked"),
                    it.long("popupsBlocked"),
                ).apply { id = it.long("id").toInt() }
            }
        })

    override suspend fun insert(entry: BlockReportEntry) {
        CoroutinesRoom.execute(database, true, Callable { adapter.insert(entry) })
    }
}
