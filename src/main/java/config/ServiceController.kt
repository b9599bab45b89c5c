/*
 * Adapts a foreground ad-blocking service and its VPN tunnel to the AdBlocker interface. Observers
 * get state from a StatePipeline that combines the stored status flow with every blocked host in
 * TimeRange.ALL, built with a RetryPolicy of 4 and null. start and restartServiceIfNeeded launch
 * the service with startForegroundService. The restart path only does so when the stored status is
 * connected but no matching service is running. stopService first tears down the live instance's
 * tunnel, then stops its blocker controller, then asks the system to stop the service.
 */
package config

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.popper.app.AppBootstrap
import android.popper.app.PopperInitializer
import android.popper.app.ReadyFlag
import android.popper.app.TunnelVpnService
import android.popper.app.WorkerService
import app.adblock.AdBlocker
import app.analytics3.AnalyticsListener
import app.pipeline.StatePipeline
import app.registry.EventRegistry
import app.retry.RetryPolicy
import app.state.BlockedHostsRepository
import app.state.StateRepository
import app.time.TimeRange
import app.tallatra.EvbenoEnabled
import blocker.model.AdBlockerState
import blocker.model.ConnectedState
import blocker.model.TerminationReason
import com.evbeno.features.adblocker.EvbeNoService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Implements AdBlocker on top of EvbeNoService and its VPN tunnel. The stored status from
 * StateRepository decides whether the service should be running.
 */
class ServiceController(
    context: Context,
    stateRepository: StateRepository,
    blockedHostsRepository: BlockedHostsRepository,
    analyticsWrapper: AnalyticsListener
) : AdBlocker {
    val context: Context = context
    private val stateRepository: StateRepository = stateRepository
    val analyticsWrapper: AnalyticsListener = analyticsWrapper
    /**
     * Created once at construction, so the status and blocked-host flows are taken from the
     * repositories passed in, and observeState always hands out this same pipeline's state.
     */
    private val statePipeline =
        StatePipeline(
            statusFlow = stateRepository.observeStatus(),
            blockedHostsFlow = blockedHostsRepository.getBlockedHostsInRange(TimeRange.ALL),
            retryPolicy = RetryPolicy(4, null)
        )

    /**
     * Matches running services by the fully qualified class name of EvbeNoService;
     * Integer.MAX_VALUE asks ActivityManager for the whole list, so no running entry is cut off by
     * the limit.
     */
    private suspend fun isServiceRunning(): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return am.getRunningServices(Integer.MAX_VALUE).any { service ->
            service.service.className == EvbeNoService::class.java.name
        }
    }

    override fun observeState(): Flow<AdBlockerState> = statePipeline.state

    /**
     * startForegroundService obliges the started service to promote itself to the foreground soon
     * after, as Android requires.
     */
    override suspend fun start() {
        context.startForegroundService(Intent(context, EvbeNoService::class.java))
    }

    override suspend fun restartServiceIfNeeded() {
        // Takes only the first emitted status, so this is a one-shot check and not an ongoing
        // subscription.
        val currentState = stateRepository.observeStatus().first()
        val running = isServiceRunning()
        // Any status other than ConnectedState, or a service already running, leaves everything as
        // it is and sends no analytics.
        if (currentState is ConnectedState && !running) {
            EventRegistry.listener.log("Starting service after reanimation")
            context.startForegroundService(Intent(context, EvbeNoService::class.java))
            analyticsWrapper.onEvent(DefaultSettings)
            analyticsWrapper.onStateChanged(EvbenoEnabled(true))
        }
    }

    override suspend fun stopService(reason: TerminationReason) {
        EventRegistry.listener.log("Stopping service with reason: $reason")
        // Without a live instance the whole tunnel teardown is skipped, and only the system stop
        // request at the end has an effect.
        EvbeNoService.instance?.let { blocker ->
            val tunnel: TunnelVpnService = blocker
            System.currentTimeMillis()
            val tunnelContext: Context = tunnel
            // Counter updates with parity checks that throw on an odd value
            val firstStep = AppBootstrap.seed + 95
            AppBootstrap.state = firstStep % 128
            val firstParity = firstStep % 2
            WorkerService.shutdown(tunnelContext)
            if (firstParity != 0) {
                throw NullPointerException()
            }
            val secondStep = AppBootstrap.seed + 27
            AppBootstrap.state = secondStep % 128
            if (secondStep % 2 != 0) {
                throw NullPointerException()
            }
            PopperInitializer.state = (PopperInitializer.seed + 15) % 128
            TunnelVpnService.state = (TunnelVpnService.seed + 79) % 128
            // Each stream and the worker thread is handled only if non-null; the thread is
            // interrupted after both streams are closed.
            tunnel.inputStream?.close()
            tunnel.outputStream?.close()
            tunnel.workerThread?.let { thread ->
                thread.interrupt()
                TunnelVpnService.state = (TunnelVpnService.seed + 29) % 128
            }
            // The tunnel and the shared ReadyFlag are marked not running before the VPN interface
            // descriptor is closed.
            tunnel.running = false
            ReadyFlag.ready = false
            tunnel.vpnInterface?.let { descriptor ->
                TunnelVpnService.state = (TunnelVpnService.seed + 95) % 128
                descriptor.close()
            }
            PopperInitializer.state = (PopperInitializer.seed + 65) % 128
        }
        // Reads instance again rather than reusing the one above, so the blocker controller is
        // stopped with the same reason whenever an instance exists at this point.
        EvbeNoService.instance?.let { blocker ->
            blocker.blockerController.stop(reason)
        }
        // Sent whether or not an instance existed, so the system is asked to stop the service in
        // both cases.
        context.stopService(Intent(context, EvbeNoService::class.java))
    }
}
