/*
 * Shows the first rate-us sheet and wires its three actions. RateUsLandingRoute gets the view
 * model, collects its state and builds the actions once for each navController and view model.
 * Choosing stars stores them in the view model and then starts the rate-us navigation in the
 * composition's coroutine scope. The close button and the disable link both pop the whole rate-us
 * graph, but only the disable link also reports Dismissed to the rate-us module.
 */
package app.ratings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.feedback.Feedback
import app.feedback.FeedbackType
import app.tallavo.RateUsNavigationGraph
import app.ui.theme.AppTheme
import com.evbeno.android.R
import kotlinx.coroutines.launch
import ratings.RateUsLandingState
import tordalin.CloseButton
import tordalin.RatingStars
import ui.compose.hiltViewModel

/** The stars are stored, then the flow goes on to the review or the feedback sheet for them. */
internal fun RateUsDependencies.handleRatingChange(rating: Int) {
    // The rating is stored synchronously, and the launched navigation runs only after this call
    // returns.
    viewModel.onRatingChange(rating)
    // The scope is remembered by the route, so the navigation is cancelled if the sheet leaves
    // composition.
    scope.launch { runRateUsNavigation(rating, this@handleRatingChange) }
}

/** The rate-us landing sheet: the question, the stars, and the link that stops the prompt. */
@Composable
internal fun RateUsLandingSheet(state: RateUsLandingState, actions: RateUsLandingActions) {
    // From top to bottom: a title row with the close button, then the stars, then the disable
    // message and its link.
    Column(Modifier.fillMaxWidth().padding(AppTheme.spacing.medium), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            Text(stringResource(R.string.rate_us_title), style = AppTheme.typography.subtitle, color = AppTheme.colors.primaryText)
            CloseButton(onClick = actions.onCloseButtonClick)
        }
        // A tap on a star goes to onRatingChange, which the route binds to handleRatingChange.
        RatingStars(rating = state.rating, onRatingChange = actions.onRatingChange)
        // As RateUsLandingContent type 0 draws it.
        Text(stringResource(R.string.rate_us_landing_disable_message), color = AppTheme.colors.secondaryText)
        // The link is bold text in the link colour, and clicking anywhere on it triggers
        // onDisableFeedback.
        Text(
            text = stringResource(R.string.rate_us_landing_disable_cta),
            modifier = Modifier.padding(top = 2.dp).clickable(onClick = actions.onDisableFeedback),
            color = AppTheme.colors.linkText,
            style = AppTheme.typography.body.copy(fontWeight = FontWeight.Bold),
        )
    }
}

/** The landing sheet over the rate-us view model; "don't ask again" answers the prompt as dismissed. */
@Composable
fun RateUsLandingRoute(navController: NavController) {
    val viewModel: RateUsViewModel = hiltViewModel()
    // collectAsState recomposes the sheet each time the view model's state changes.
    val state by viewModel.state.collectAsState()
    val scope = rememberCoroutineScope()
    // Remembered so the action lambdas keep the same identity across recompositions. The scope is
    // stable for the whole composition, so it is not needed as a key.
    val actions = remember(navController, viewModel) {
        val dependencies = RateUsDependencies(navController, viewModel, scope)
        // inclusive = true also removes the graph entry itself, so the whole rate-us flow closes
        // and not just this sheet.
        RateUsLandingActions(
            onRatingChange = dependencies::handleRatingChange,
            onCloseButtonClick = { navController.popBackStack(RateUsNavigationGraph.INSTANCE, inclusive = true) },
            onDisableFeedback = {
                Feedback.emit(FeedbackType.Dismissed)
                navController.popBackStack(RateUsNavigationGraph.INSTANCE, inclusive = true)
            },
        )
    }
    RateUsLandingSheet(state, actions)
}
