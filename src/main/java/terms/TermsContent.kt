/*
 * Lays out the terms dialog as one centered column separated by theme spacing: an illustration,
 * the message text, a disclaimer heading, a fixed-height disclaimer box and the terms buttons. A
 * second entry point renders only those buttons, wrapped in content padding. Both entry points
 * pass the same TermsActions through to TermsButtons.
 */
package terms

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.onboarding.TermsActions
import app.ui.components.DisclaimerContainer
import app.ui.spacing.LocalSpacing
import app.ui.theme.AppTheme
import com.evbeno.android.R

/**
 * 약관 다이얼로그 컨텐츠 composable
 */
@Composable
fun TermsDialogContent(actions: TermsActions) {
    Column(
        modifier = Modifier.padding(AppTheme.spacing.contentPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
            Spacer(modifier = Modifier.size(AppTheme.spacing.sectionGap))
            // The illustration is decorative, so contentDescription is null and accessibility
            // services skip it.
            Image(painter = painterResource(R.drawable.illustration_vpn), contentDescription = null)
            Spacer(modifier = Modifier.height(AppTheme.spacing.itemGap))
            Text(stringResource(id = R.string.terms_message), textAlign = TextAlign.Center, style = AppTheme.typography.body)
            Spacer(modifier = Modifier.height(AppTheme.spacing.itemGap))
            Text(stringResource(R.string.terms_disclaimer_header), textAlign = TextAlign.Center, style = AppTheme.typography.subtitle)
            Spacer(modifier = Modifier.size(AppTheme.spacing.itemGap))
            // The disclaimer area stays 100dp tall whatever the length of TermsDisclaimer's
            // content.
            DisclaimerContainer(modifier = Modifier.height(100.dp)) { TermsDisclaimer() }
            Spacer(modifier = Modifier.size(AppTheme.spacing.itemGap))
            TermsButtons(actions = actions)
                }
}

/**
 * 여백을 적용한 약관 버튼 영역
 */
@Composable
fun TermsDialogActions(actions: TermsActions) {
    // Padding here comes from LocalSpacing.current, while the column above reads AppTheme.spacing.
    // Both use a value named contentPadding.
    TermsButtons(actions = actions, modifier = Modifier.padding(LocalSpacing.current.contentPadding))
}
