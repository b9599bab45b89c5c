package suspend.continuation

import app.blocking.AdBlocker
import kotlin.coroutines.cancellation.CancellationException

/** Starts blocking; a failure comes back as a failed Result. */
class StartAdBlockingUseCase(private val adBlocker: AdBlocker) {
    suspend operator fun invoke(): Result<Unit> = try {
        Result.success(adBlocker.start())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
