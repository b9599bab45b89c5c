/*
 * Builds and saves a blocking report only when remote config has reports enabled: it picks a time
 * window ending now, counts the blocked hosts in it per filter, and stores those counts with the
 * default locale and a timestamp. Any thrown exception, including the disabled check, becomes a
 * failed Result.
 */
package app.blockreport

import app.adblock.BlockReportStore
import app.adblock.BlockedHostsStore
import app.config.AppConfigRepository
import app.config.LocaleRepository
import blocker.model.BlockingReport
import app.time.rangeTo
import app.remoteconfig.ConfigSource
import app.time.CurrentTimeRetriever
import app.util.now
import app.util.suspendRunCatching
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Instant
import java.util.Locale
import kotlin.time.Duration.Companion.seconds

class BlockReportUseCase(
    private val repository: BlockReportStore,
    private val timeRetriever: CurrentTimeRetriever,
    private val blockedHostsRepository: BlockedHostsStore,
    private val localeRepository: LocaleRepository,
    private val appConfigRepository: AppConfigRepository,
    private val remoteConfigRepository: ConfigSource,
) {

    suspend operator fun invoke(): Result<Unit> = suspendRunCatching {

        // When reports are disabled, check throws, so the call returns a failure and nothing is
        // saved.
        check(remoteConfigRepository.observeConfig().first().enabled) { "Blocking reports are disabled" }

        val currentTime = Instant.now(timeRetriever)

        val configDuration = appConfigRepository.getAppConfig().blockingReportInterval

        val defaultStart = currentTime - configDuration

        // Takes the timestamp of the first stored report, or falls back to the default start when
        // none is stored.
        val reportStart = repository
            .getBlockReports()
            .firstOrNull()
            ?.timestamp
            ?: defaultStart

        // The window never starts earlier than one interval before now: with an interval of 1h,
        // now at 10:00 and a stored report at 9:30, 8:30 is raised to 9:00.
        val start = (reportStart - configDuration).coerceAtLeast(defaultStart)

        // Adding one second leaves the start instant out, and only the flow's first emission is
        // read.
        val blockedHosts = blockedHostsRepository
            .getBlockedHostsInRange(start + 1.seconds..currentTime)
            .first()

        val reportTime = Instant.now(timeRetriever)

        val currentLocale = Locale.getDefault()

        // Each filter maps to how many blocked hosts it matched, and filters with no hits are
        // absent.
        val blockingReport = BlockingReport(
            filters = blockedHosts.groupBy { it.filter }.mapValues { it.value.size.toLong() },
            locale = currentLocale,
            timestamp = reportTime,
        )

        repository.save(blockingReport)
    }

}
