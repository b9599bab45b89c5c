/*
 * Bundles an app version, environment and store type, with the store defaulting to PlayStore.
 */
package app.info

import app.info.AppEnvironment
import app.info.AppVersion
import app.info.StoreType

data class AppInformation(
    val version: AppVersion,
    val env: AppEnvironment,
    val store: StoreType = StoreType.PlayStore
)
