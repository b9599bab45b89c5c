/*
 * Creates WorkManager workers whose dependencies come from the application component instead of
 * from reflection. The factory looks up a provider by worker class name and expects it to return a
 * ProviderSlot produced by ProviderSwitch. From that slot it reaches the component and reads the
 * slot index. Index 0 builds a BlockingReportWorker, index 1 builds a RestartWorker, and every
 * other index builds a RetentionTrackerWorker, each with its dependencies taken from component
 * providers.
 */
package app.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.adblock.BlockReportStore
import app.blockreport.BlockReportUseCase
import app.blockreport.LiveSessionChecker
import app.di.ProviderSlot
import com.google.common.collect.ImmutableMap
import com.evbeno.features.adblocker.data.BlockingReportWorker
import com.evbeno.features.analytics.retention.RetentionTrackerWorker
import com.evbeno.features.snooze.data.RestartWorker
import javax.inject.Provider

class PoperWorkerFactory(
    workerFactories: ImmutableMap<String, Provider<WorkerCreator>>
) : WorkerFactory() {

    /**
     * The map is keyed by the worker class name that WorkManager passes to createWorker.
     */
    val workerFactories: Map<String, Provider<WorkerCreator>> = workerFactories

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {
        // An unknown class name returns null, which tells WorkManager that this factory does not
        // handle that worker.
        val workerProvider = workerFactories[workerClassName] ?: return null
        // The provider must return a ProviderSlot, or this cast throws ClassCastException. The
        // slot's switch gives access to the component that supplies every worker dependency below.
        val providerSlot = workerProvider.get() as ProviderSlot
        val component = providerSlot.providerSwitch.component
        // The slot index selects which worker gets built.
        val worker: CoroutineWorker = when (providerSlot.providerIndex) {
            // The report use case receives a BlockReportStore built on the database's blocking
            // report DAO. The worker also receives configSourceProvider directly.
            0 -> {
                BlockingReportWorker(
                    appContext,
                    workerParameters,
                    BlockReportUseCase(
                        BlockReportStore(component.databaseProvider.get().blockingReportDao()),
                        component.retentionDateCheckerProvider.get(),
                        component.blockedHostsRepositoryProvider.get(),
                        component.localeRepositoryProvider.get(),
                        component.appConfigRepositoryProvider.get(),
                        component.configSourceProvider.get()
                    ),
                    component.configSourceProvider.get()
                )
            }
            // The restart worker needs only the adblocker and state repository providers.
            1 -> {
                RestartWorker(
                    appContext,
                    workerParameters,
                    component.adBlockerProvider.get(),
                    component.stateRepositoryProvider.get()
                )
            }
            else -> {
                // Index 2 from ProviderSwitch id 19, and any other index, lands here.
                RetentionTrackerWorker(
                    appContext,
                    workerParameters,
                    component.retentionTrackerProvider.get(),
                    LiveSessionChecker(
                        component.analyticsWrapperProvider.get(),
                        component.liveSessionRepositoryProvider.get(),
                        component.sessionsRepositoryProvider.get(),
                        component.retentionDateCheckerProvider.get()
                    )
                )
            }
        }
        // The CoroutineWorker is returned as the ListenableWorker that WorkManager runs.
        return worker
    }
}
