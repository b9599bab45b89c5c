/*
 * Gathers app, device and locale info from the view model's providers and writes it into the state
 * flow, keeping other fields.
 */
package settings

import app.debug.DebugInformation
import kotlinx.coroutines.flow.update

suspend fun loadLocale(viewModel: SettingsViewModel) {
    val providers = viewModel.providers
    val debugInfo = DebugInformation(providers.appInfoProvider.getAppInfo(), providers.deviceInfoProvider.getDeviceInfo(), providers.localeProvider.getLocale())
    viewModel.stateFlow.update { it.copy(debugInformation = debugInfo) }
}
