/*
 * Immutable state for the About screen, holding only the app version.
 */
package app.about

import app.info.AppVersion

data class AboutState(
    val appVersion: AppVersion,
)
