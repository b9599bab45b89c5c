// shared-gap: startup
package app.config

import app.info.AppEnvironment
import app.info.AppInformation
import app.info.AppVersion

/** The app's version, environment and store. */
class AppInformationRepository(
    private val appInformation: AppInformation = AppInformation(AppVersion(), AppEnvironment.Production),
) {
    fun getAppInformation(): AppInformation = appInformation
}
