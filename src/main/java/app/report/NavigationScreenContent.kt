/*
 * Picks the navigation composable from selector: 0 shows the buttons, 1 the timer and 2 the button
 * sheet. Any other value, negatives included, falls to the timer sheet, and each choice gets the
 * same NavController.
 */
package app.report

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.buttons.ButtonComponents
import app.time.TimeUtils

class NavigationScreenContent(val navController: NavController, val selector: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (selector) {
            0 -> ButtonComponents.NavigationButtons(navController)
            1 -> TimeUtils.NavigationTimer(navController)
            2 -> ButtonComponents.NavigationButtonSheet(navController)
            else -> TimeUtils.NavigationTimerSheet(navController)
        }
    }
}
