/*
 * Turns Android's callback-based MeasurementManager calls into suspend functions. Each call
 * suspends in suspendCancellableCoroutine and hands the platform a direct executor and a receiver
 * built around the continuation. The coroutine stays suspended until the manager reports back.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.suspendCancellableCoroutine
import os.ContinuationReceiver
import platform.FragmentOperation
import support.RequestConverters

class MeasurementManagerClient(
    context: Context,
) : FragmentOperation() {
    /**
     * getSystemService(Class) returns null where the service is missing. Assigning that to this
     * non-null property then fails when the object is constructed.
     */
    val measurementManager: MeasurementManager =
        context.getSystemService(MeasurementManager::class.java)

    override suspend fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?,
    ): Unit =
        suspendCancellableCoroutine { continuation ->
            measurementManager.registerSource(
                attributionSource,
                inputEvent,
                Runnable::run,
                ContinuationReceiver(continuation),
            )
        }

    override suspend fun registerTrigger(request: Uri): Unit =
        suspendCancellableCoroutine { continuation ->
            measurementManager.registerTrigger(
                request,
                Runnable::run,
                ContinuationReceiver(continuation),
            )
        }

    /**
     * This resumes with the Int status the manager passes to the receiver.
     */
    override suspend fun getMeasurementApiStatus(): Int =
        suspendCancellableCoroutine { continuation ->
            measurementManager.getMeasurementApiStatus(
                Runnable::run,
                ContinuationReceiver(continuation),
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
