/*
 * Bundles the settings screen's no-argument click callbacks into one value so they can be passed
 * around together.
 */
package settings

data class SettingsActions(val onShareAppClick: () -> Unit, val onBackButtonClick: () -> Unit, val onAboutButtonClick: () -> Unit, val onFaqClick: () -> Unit, val onRateAppClick: () -> Unit, val onFeedbackClick: () -> Unit, val onContactSupportClick: () -> Unit, val onDebugYouTubePlayerClick: () -> Unit, val onCompleteSetupClick: () -> Unit) {
}
