package app.ui3

import androidx.navigation.NavHostController
import dialog.DialogStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import rateus.PRateUs

/**
 * Source form of StateCollector: once the rate-us module makes the prompt Available, the rate-us
 * sheets open after the start delay (once per collection).
 */
fun CoroutineScope.collectRateUsStatus(navController: NavHostController) =
    PRateUs.stateFlow.map { it == DialogStatus.Available }.filter { it }.map { }.distinctUntilChanged()
        .onEach { appStartDelay(navController) }
        .launchIn(this)
