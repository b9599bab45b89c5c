package remoteconfig

import kotlinx.coroutines.flow.Flow

/** The remote configuration of the blocking report, as a flow of its current value. */
interface ConfigSource {
    fun observeConfig(): Flow<BlockingReportConfig>
}
