package adblock

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import app.ui.theme.AppTheme
import app.ui3.collectRateUsStatus
import ui.compose.SheetHost
import ui.compose.SheetNavigator

/** The app's root: the navigation host with its graph, the bottom sheet over it, and the rate-us prompt. */
@Composable
fun MainContent() {
    val sheetNavigator = remember { SheetNavigator() }
    val navController = rememberNavController(sheetNavigator)
    Surface(Modifier.fillMaxSize(), color = AppTheme.colors.background) {
        navigationContent(navController)()
    }
    SheetHost(sheetNavigator)
    LaunchedEffect(navController) { collectRateUsStatus(navController) }
}
