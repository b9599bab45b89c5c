package adblock

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import kotlinx.coroutines.flow.first

// Waits for the first back stack entry and publishes its destination.
internal suspend fun loadHomeDestination(navController: NavController, holder: MutableState<NavDestination?>) {
    // Suspends until the back stack has an entry, then publishes only that first destination.
    holder.value = navController.currentBackStackEntryFlow.first().destination
}
