// shared-gap: analytics (remote config)
package remoteconfig

import kotlinx.coroutines.flow.Flow

/** The remote config, as a flow of its blocking-report settings. */
interface ConfigSource {
    fun observeConfig(): Flow<BlockingReportConfig>
}
