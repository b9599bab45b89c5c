package app.remoteconfig

import common.Common
import gh.r_2
import gh.s_2

// Kind 0 hands fetch errors to a fetcher; any other kind logs errors and forwards updated keys to a producer scope.
class RemoteConfigListener(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : cb.b_2 {
    /**
     * The flag is set under the fetcher's lock before handleError runs, so anything synchronizing
     * on the fetcher sees the error as already received.
     */
    override fun a(error: cb.f_2) {
        when (kind) {
            0 -> {
                val fetcher = target as RemoteConfigFetcher
                synchronized(fetcher) {
                    fetcher.errorReceived = true
                }
                (target as RemoteConfigFetcher).handleError(error)
            }
            else -> {
                pi.c_2.a.d(error, "Failed to fetch remote config")
            }
        }
    }

    /**
     * Kind 0 ignores updates. Other kinds need target to be both s_2 and r_2, or the cast throws.
     */
    override fun b(configUpdate: cb.a_2) {
        when (kind) {
            0 -> Unit
            else -> {
                val scope = (target as s_2) as r_2
                val updatedKeys = configUpdate.a
                // Falls back to a blocking send when the channel does not take the keys right away
                if (scope.v.p(updatedKeys) is gh.k_2) {
                    Common.runBlocking(kotlin.coroutines.i_2.d, gh.n_2(scope, updatedKeys, null))
                }
            }
        }
    }
}
