package tordalin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.tallavo.RateUsNavigationGraph
import app.ui.theme.AppTheme
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import rateusnext.FeedbackSentDestination
import ui.compose.hiltViewModel

/**
 * The feedback sheet for the rating in its route: the collector closes it once the feedback is
 * submitted, and the "sent" sheet follows.
 */
@Composable
fun RateUsFeedbackRoute(navController: NavController) {
    val viewModel: RateUsFeedbackViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    val scope = rememberCoroutineScope()
    val keyboard = LocalSoftwareKeyboardController.current
    val collector = remember(viewModel) {
        RateUsFeedbackCollector(navController, viewModel, scope).also {
            // Launched after the collector's own pop, so the "sent" sheet replaces this one.
            viewModel.state.map { it.feedbackSubmitted }.distinctUntilChanged().filter { it }
                .onEach { navController.navigate(FeedbackSentDestination) }.launchIn(scope)
        }
    }
    val actions = remember(collector) {
        RateUsFeedbackActions(
            onSendFeedbackClick = {
                keyboard?.hide()
                // Runs in the view model's scope, so it outlives the sheet.
                collector.viewModel.viewModelScope.launch { collector.viewModel.submitFeedback() }
            },
            onBackButtonClick = { navController.popBackStack() },
            onCloseButtonClick = { navController.popBackStack(RateUsNavigationGraph.INSTANCE, inclusive = true) },
            onFeedbackMessageChange = viewModel::changeFeedbackMessage,
        )
    }
    Column(Modifier.padding(AppTheme.spacing.medium)) {
        RateUsFeedbackHeader(actions, state)
        RateUsFeedbackContent(state, actions)
    }
}
