/*
 * Waits for the first back-stack entry whose destination has a non-null route, stores that
 * destination in the given Compose state, then returns, so later navigation is not tracked.
 */
package adblock

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

class HomeStateSyncJob(
    private val navController: NavController,
    private val stateHolder: MutableState<NavDestination?>
) {
    suspend fun run() {
        val entry = navController.currentBackStackEntryFlow
            .filter { it.destination.route != null }
            .first()
        stateHolder.value = entry.destination
    }
}
