/*
 * Bundles the navigation controller, view model and scope that runRateUsNavigation receives.
 */
package app.ratings

import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

internal class RateUsDependencies(
    val navController: NavController,
    val viewModel: RateUsViewModel,
    val scope: CoroutineScope,
)
