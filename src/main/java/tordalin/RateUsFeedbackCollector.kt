/*
 * Closes the feedback screen once a submission is reported. It maps state to feedbackSubmitted and
 * pops the back stack only when that value turns true. Collection runs in the given scope.
 */
package tordalin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import androidx.navigation.NavController

class RateUsFeedbackCollector(
    private val navController: NavController,
    viewModel: RateUsFeedbackViewModel,
    scope: CoroutineScope
) {
    private val _viewModel = viewModel
    val viewModel: RateUsFeedbackViewModel get() = _viewModel
    private val _state = _viewModel.state

    init {
        _state
            .map { it.feedbackSubmitted }
            .distinctUntilChanged()
            .filter { it }
            .onEach { navController.popBackStack() }
            .launchIn(scope)
    }
}
