package leavereview

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.tallavo.RateUsNavigationGraph
import app.ui.theme.AppTheme
import com.evbeno.android.R

/** Asks a happy user for a review; the button opens the app's store page and closes the rate-us sheets. */
@Composable
fun LeaveReviewSheet(navController: NavController) {
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth().padding(AppTheme.spacing.medium)) {
        Text(stringResource(R.string.rate_us_leave_review_message), style = AppTheme.typography.subtitle, color = AppTheme.colors.primaryText)
        Button(
            onClick = {
                // No app for the market scheme (no store installed) only skips the store page.
                runCatching {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    )
                }
                navController.popBackStack(RateUsNavigationGraph.INSTANCE, inclusive = true)
            },
            modifier = Modifier.fillMaxWidth(),
        ) { Text(stringResource(R.string.rate_us_leave_review_cta)) }
    }
}
