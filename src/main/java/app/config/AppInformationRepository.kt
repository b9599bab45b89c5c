package app.config

import app.info.AppInformation

/** Supplies the app's version, environment and store. */
interface AppInformationRepository {
    fun getAppInfo(): AppInformation

    /** Builds the information anew, so later reads see the current values. */
    fun refresh()
}
