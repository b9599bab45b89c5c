package measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.core.os.asOutcomeReceiver
import platform.FragmentOperation
import support.RequestConverters

class MeasurementManagerClient(
    context: Context,
) : FragmentOperation() {
    /**
     * One manager instance serves every call on this client.
     */
    val measurementManager: MeasurementManager =
        context.getSystemService(MeasurementManager::class.java)!!

    /**
     * Runnable::run makes the callback run on the thread that delivers the result, and
     * the receiver from asOutcomeReceiver resumes the suspended coroutine with it.
     */
    override suspend fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?,
    ): Unit =
        suspendCancellableCoroutine { continuation ->
            measurementManager.registerSource(
                attributionSource,
                inputEvent,
                Runnable::run,
                @Suppress("UNCHECKED_CAST") (continuation as kotlin.coroutines.Continuation<Any>).asOutcomeReceiver<_, Exception>(),
            )
        }

    override suspend fun registerTrigger(request: Uri): Unit =
        suspendCancellableCoroutine { continuation ->
            measurementManager.registerTrigger(
                request,
                Runnable::run,
                @Suppress("UNCHECKED_CAST") (continuation as kotlin.coroutines.Continuation<Any>).asOutcomeReceiver<_, Exception>(),
            )
        }

    /**
     * The status arrives as an Int through the same receiver, resuming the coroutine with that
     * value.
     */
    override suspend fun getMeasurementApiStatus(): Int =
        suspendCancellableCoroutine { continuation ->
            measurementManager.getMeasurementApiStatus(
                Runnable::run,
                continuation.asOutcomeReceiver<_, Exception>(),
            )
        }

    override suspend fun deleteRegistrations(request: Bootstrap): Unit =
        suspendCancellableCoroutine {
            RequestConverters.deletionRequest()
            // Not reached: the conversion above never returns
            throw NullPointerException()
        }

    override suspend fun registerWebSource(request: SettingsState): Unit =
        suspendCancellableCoroutine {
            RequestConverters.webSourceRequest()
            // Not reached: the conversion above never returns
            throw NullPointerException()
        }

    override suspend fun registerWebTrigger(request: Request): Unit =
        suspendCancellableCoroutine {
            RequestConverters.webTriggerRequest()
            // Not reached: the conversion above never returns
            throw NullPointerException()
        }
}
