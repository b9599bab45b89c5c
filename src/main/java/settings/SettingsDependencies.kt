/*
 * Holds the context, navigation controller, view model and analytics listener that the click
 * handler's settings actions cast their receiver to.
 */
package settings

import android.content.Context
import androidx.navigation.NavHostController
import app.analytics3.AnalyticsListener

class SettingsDependencies(val context: Context, val navHostController: NavHostController, val viewModel: SettingsViewModel, val analyticsWrapper: AnalyticsListener) {
}
