package app.provider

import app.config.AppInformationRepository
import app.info.AppEnvironment
import app.info.AppInformation
import app.info.AppVersion

/** The app information: version from [AppVersion], the production environment and the Play Store. */
class AppInfoProvider : AppInformationRepository {
    private var info = AppInformation(AppVersion(), AppEnvironment.Production)

    override fun getAppInfo(): AppInformation = info

    override fun refresh() {
        info = AppInformation(AppVersion(), AppEnvironment.Production)
    }
}
