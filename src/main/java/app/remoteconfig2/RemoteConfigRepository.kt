/*
 * Exposes Firebase Remote Config as a ConfigSource of BlockingReportConfig values. The constructor
 * sets a false default for the reporting flag and a minimum fetch interval read from the app
 * config. observeConfig turns real-time update callbacks into a flow of updated key sets and adds
 * one empty set at the start. Each element triggers fetchAndActivate, then the flag is read into a
 * new config. The listener is registered for each collection and removed when that collection
 * ends.
 */
package app.remoteconfig2

import app.appconfig.AppConfigRepository
import remoteconfig.BlockingReportConfig
import remoteconfig.ConfigSource
import kotlin.time.DurationUnit
import timber.log.Timber
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class RemoteConfigRepository(
    val config: FirebaseRemoteConfig,
    private val appConfigRepository: AppConfigRepository
) : ConfigSource {

    init {
        val defaultConfig = mapOf(
            "dataDogReportingEnabled" to false
        )
        config.setDefaultsAsync(defaultConfig)

        val settings = appConfigRepository.getAppConfig()
        // Fractional seconds are truncated, so a 90.5 second interval becomes 90.
        val minimumFetchIntervalInSeconds =
            settings.firebaseConfigFetchInterval.toLong(DurationUnit.SECONDS)

        val fetchSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(minimumFetchIntervalInSeconds)
            .build()

        config.setConfigSettingsAsync(fetchSettings)
    }

    override fun observeConfig(): Flow<BlockingReportConfig> {
        val flow = callbackFlow<Set<String>> {
            val listener = object : ConfigUpdateListener {
                override fun onUpdate(configUpdate: ConfigUpdate) {
                    // Only the key set is sent, and downstream it serves purely as a trigger; if
                    // the channel buffer is full, trySend fails and that update is dropped.
                    trySend(configUpdate.updatedKeys)
                }

                override fun onError(error: FirebaseRemoteConfigException) {
                    // Closing with the error fails the flow, so collection stops after the catch
                    // below.
                    close(error)
                }
            }
            val registration = config.addOnConfigUpdateListener(listener)
            // Suspends until the collector cancels, then unregisters the listener.
            awaitClose { registration.remove() }
        }

        val flowWithFetch = flow
            // Emit once on start so the config is fetched before any update arrives
            .onStart { emit(emptySet()) }
            .onEach {
                // A failed fetch throws here and also ends the stream through the catch.
                val remoteUsed = config.fetchAndActivate().await()
                Timber.d("Remote config fetched and activated, remoteUsed: $remoteUsed")
            }
            // Update errors end the stream without reaching the collector
            .catch { }
        // Each fetch is read as the report config; an unset value falls back to the default false.
        return flowWithFetch.map { BlockingReportConfig(config.getBoolean("dataDogReportingEnabled")) }
    }
}
