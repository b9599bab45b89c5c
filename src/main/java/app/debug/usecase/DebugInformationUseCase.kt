package app.debug.usecase

import app.debug.DebugInformation
import app.provider.AppInfoProvider
import app.provider.DeviceInfoProvider
import app.provider.LocaleProvider

/** The providers of the debug information that feedback and the settings screen show. */
class DebugInformationUseCase(
    val appInfoProvider: AppInfoProvider,
    val deviceInfoProvider: DeviceInfoProvider,
    val localeProvider: LocaleProvider = LocaleProvider(),
) {
    operator fun invoke(): DebugInformation =
        DebugInformation(appInfoProvider.getAppInfo(), deviceInfoProvider.getDeviceInfo(), localeProvider.getLocale())
}
