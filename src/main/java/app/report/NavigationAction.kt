package app.report

import androidx.navigation.NavController
import app.feedback.Feedback
import app.feedback.FeedbackType
import app.tallavo.RateUsNavigationGraph

class NavigationAction(val navController: NavController, val action: Int) : () -> Unit {
    override fun invoke() {
        // Only action 2 dismisses, emitting FeedbackType.Dismissed before popping; every other value
        // navigates to the rate-us graph.
        when (action) {
            0 -> navController.navigate(RateUsNavigationGraph.INSTANCE)
            1 -> navController.navigate(RateUsNavigationGraph.INSTANCE)
            2 -> {
                Feedback.emit(FeedbackType.Dismissed)
                navController.popBackStack()
            }
            else -> navController.navigate(RateUsNavigationGraph.INSTANCE)
        }
    }
}
