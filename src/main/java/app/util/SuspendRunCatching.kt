package app.util

import kotlin.coroutines.cancellation.CancellationException

/** runCatching for suspend code: a cancellation is rethrown, not returned as a failure. */
suspend fun <T> suspendRunCatching(block: suspend () -> T): Result<T> = try {
    Result.success(block())
} catch (e: CancellationException) {
    throw e
} catch (e: Throwable) {
    Result.failure(e)
}
