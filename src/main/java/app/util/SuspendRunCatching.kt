// shared-gap: internals (app/util)
package app.util

import kotlin.coroutines.cancellation.CancellationException

/** Like runCatching for suspending code, but a cancellation is passed on rather than caught. */
suspend fun <T> suspendRunCatching(block: suspend () -> T): Result<T> = try {
    Result.success(block())
} catch (cancellation: CancellationException) {
    throw cancellation
} catch (error: Throwable) {
    Result.failure(error)
}
