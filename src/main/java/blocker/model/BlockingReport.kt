package blocker.model

import kotlinx.datetime.Instant
import java.util.Locale

/**
 * Block counts keyed by string, tagged with a locale and instant.
 */
data class BlockingReport(val blockedCount: Map<String, Int>, val locale: Locale, val timestamp: Instant) {
}
