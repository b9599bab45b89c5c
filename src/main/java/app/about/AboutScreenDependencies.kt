/*
 * Gathers the About screen's navigation, context, analytics and UI state.
 */
package app.about

import android.content.Context
import androidx.navigation.NavController
import app.analytics3.AnalyticsListener

internal class AboutScreenDependencies(
    val navController: NavController,
    viewModel: AboutViewModel,
    val context: Context,
    val analyticsWrapper: AnalyticsListener,
) {
    /**
     * Keeps only the view model's state flow, not the view model itself.
     */
    val uiState = viewModel.uiState
}
