package blocker.model

import filter.BlockFilter
import kotlinx.datetime.Instant
import java.util.Locale

/**
 * Block counts keyed by filter, tagged with a locale and instant.
 */
data class BlockingReport(val filters: Map<BlockFilter, Long>, val locale: Locale, val timestamp: Instant) {
}
