/*
 * Records a blocked host, its timestamp and its associated block filter.
 */
package blocker.model

import filter.BlockFilter
import kotlinx.datetime.Instant

data class BlockedHost(val host: String, val timestamp: Instant, val filter: BlockFilter) {
}
