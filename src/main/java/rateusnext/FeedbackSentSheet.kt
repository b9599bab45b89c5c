/*
 * Shows the feedback-sent message and a button that leaves the rate-us flow.
 */
package rateusnext

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.tallavo.RateUsNavigationGraph
import app.ui.theme.AppTheme
import com.evbeno.android.R

/** Says the feedback was sent; its button closes the rate-us sheets. */
@Composable
fun FeedbackSentSheet(navController: NavController) {
    // Fills the sheet's width with medium padding, and the button below also spans the full width.
    Column(Modifier.fillMaxWidth().padding(AppTheme.spacing.medium)) {
        Text(stringResource(R.string.rate_us_feedback_sent_message), style = AppTheme.typography.subtitle, color = AppTheme.colors.primaryText)
        // inclusive = true removes RateUsNavigationGraph itself along with every destination above
        // it. If the graph is not on the back stack, nothing is popped.
        OutlinedButton(
            onClick = { navController.popBackStack(RateUsNavigationGraph.INSTANCE, inclusive = true) },
            modifier = Modifier.fillMaxWidth(),
        ) { Text(stringResource(R.string.rate_us_feedback_sent_cta)) }
    }
}
