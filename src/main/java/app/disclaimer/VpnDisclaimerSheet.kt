/*
 * Lays out the VPN disclaimer bottom sheet from string resources and theme values. What accepting
 * or cancelling does is left to the caller's two callbacks.
 */
package app.disclaimer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.ui.BottomSheetBody
import app.ui.theme.AppTheme
import com.evbeno.android.R

/**
 * The VPN disclaimer sheet (compiled form: app/ui/ScreenContent.kt kind 2 inside TitledContent):
 * the VPN illustration, title and message, then the footnote and the accept and cancel buttons.
 */
@Composable
fun VpnDisclaimerSheet(onAccept: () -> Unit, onCancel: () -> Unit) {
    // BottomSheetBody places the title and subtitle; the header calls invoke with
    // DisclaimerSheetContent as its receiver, and the footer stacks the footnote above both
    // buttons.
    BottomSheetBody(
        title = stringResource(R.string.home_vpn_disclaimer_title),
        subtitle = stringResource(R.string.home_vpn_disclaimer_message),
        header = { with(DisclaimerSheetContent) { invoke() } },
        footer = {
            Text(
                stringResource(R.string.home_vpn_disclaimer_footnote),
                color = AppTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.footnote,
            )
            Button(
                onClick = onAccept,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(AppTheme.colors.buttonBackground, AppTheme.colors.buttonContent),
            ) { Text(stringResource(R.string.home_vpn_disclaimer_positive_cta)) }
            OutlinedButton(onClick = onCancel, modifier = Modifier.fillMaxWidth()) {
                // The outlined cancel button sets its text colour here, while the filled accept
                // button takes its content colour from buttonColors.
                Text(stringResource(R.string.home_vpn_disclaimer_negative_cta), color = AppTheme.colors.primaryText)
            }
        },
    )
}
