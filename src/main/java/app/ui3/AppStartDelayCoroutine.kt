/*
 * Waits one second, then navigates to the rate-us graph; cancelling during the wait skips
 * navigation.
 */
package app.ui3

import androidx.navigation.NavHostController
import app.tallavo.RateUsNavigationGraph
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay

suspend fun appStartDelay(navController: NavHostController) {
    delay(1.seconds)
    navController.navigate(RateUsNavigationGraph.INSTANCE)
}
