package app.pipeline

import app.retry.RetryPolicy
import blocker.model.AdBlockerState
import blocker.model.BlockedHost
import blocker.model.ConnectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.retry

/** The ad blocker's state: its stored status with the number of hosts blocked so far. */
class StatePipeline(
    statusFlow: Flow<ConnectionState>,
    blockedHostsFlow: Flow<List<BlockedHost>>,
    retryPolicy: RetryPolicy,
) {
    val state: Flow<AdBlockerState> =
        combine(statusFlow, blockedHostsFlow) { status, hosts -> AdBlockerState(status, hosts.size) }
            .retry(retryPolicy.retries.toLong()) { retryPolicy.retryOn?.invoke(it) ?: true }
}
