/*
 * Converts rows of the block report table to BlockingReport objects and back, one count column per
 * filter.
 */
package app.adblock

import blocker.model.BlockingReport
import database.BlockReportDao
import database.BlockReportEntry
import filter.BlockFilter
import java.util.Locale
import kotlinx.datetime.Instant
import repository.BlockReportRepository

class BlockReportStore(private val dao: BlockReportDao): BlockReportRepository {

    suspend fun getBlockReports(): List<BlockingReport> =
        dao.getReports().map {
            val timestamp = Instant.fromEpochMilliseconds(it.timestampMs)
            // The locale is read per row at load time, so a report carries the device's current
            // locale, not the one in use when it was saved.
            val locale = Locale.getDefault()
            // Every report gets all four filters. For example, a row with adsCount 12 yields Ads
            // to 12.
            val reports = mapOf(
                BlockFilter.Ads to it.adsCount,
                BlockFilter.Cookies to it.cookiesCount,
                BlockFilter.MaliciousSites to it.maliciousSitesCount,
                BlockFilter.Popups to it.popupsCount)
            BlockingReport(reports, locale, timestamp)
        }

    /** Saves [report] as one row; a filter without a count is stored as 0. */
    suspend fun save(report: BlockingReport) = dao.insert(
        BlockReportEntry(
            report.timestamp.toEpochMilliseconds(),
            report.filters[BlockFilter.Ads] ?: 0L,
            report.filters[BlockFilter.Cookies] ?: 0L,
            report.filters[BlockFilter.MaliciousSites] ?: 0L,
            report.filters[BlockFilter.Popups] ?: 0L))
}
