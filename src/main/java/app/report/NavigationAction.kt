package app.report

import androidx.navigation.NavController
import app.components.SerializerUtils
import app.events.AppComponent
import app.events.SheetEvent
import app.tallavo.RateUsNavigationGraph

class NavigationAction(val navController: NavController, val action: Int) : () -> Unit {
    override fun invoke() {
        // Only action 2 dismisses, emitting SheetEvent.Dismissed before popping; every other value
        // navigates to the rate-us graph.
        when (action) {
            0 -> navController.navigate(SerializerUtils.toRoute(RateUsNavigationGraph.serializer()))
            1 -> navController.navigate(SerializerUtils.toRoute(RateUsNavigationGraph.serializer()))
            2 -> {
                AppComponent.emit(SheetEvent.Dismissed)
                navController.popBackStack()
            }
            else -> navController.navigate(SerializerUtils.toRoute(RateUsNavigationGraph.serializer()))
        }
    }
}
