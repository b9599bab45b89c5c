// shared-gap: startup
package app.provider

import app.config.AppInformationRepository
import app.info.AppInformation

/** The app information for debug reports. */
class AppInfoProvider(private val repository: AppInformationRepository = AppInformationRepository()) {
    fun getAppInfo(): AppInformation = repository.getAppInformation()
}
