/*
 * Immutable settings screen state; loadLocale fills the nullable debugInformation through copy.
 */
package settings

import app.debug.DebugInformation
import app.info.AppEnvironment

data class SettingsState(val debugInformation: DebugInformation?, val appStoreLink: String, val environment: AppEnvironment, val isPermissionDisabled: Boolean) {
}
