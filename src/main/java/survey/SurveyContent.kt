/*
 * Lays out the survey invitation sheet as one padded column: title, message, a full-width start
 * button and a "never show again" text button. Start calls onStart directly. The second button
 * goes through SurveyActions, which launches the dismissal save in its own scope and closes the
 * sheet at once, without waiting for the save to finish.
 */
package survey

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.theme.AppTheme
import com.evbeno.android.R
import ui.compose.TitleSheet

/**
 * The user survey invitation (compiled form: app/ratings/RateUsLandingContent.kt type 2 and
 * options/ContentLambda.kt id 2): its title and message, "start survey" and "never show again".
 */
@Composable
fun SurveyContent(onStart: () -> Unit, actions: SurveyActions) {
    Column(Modifier.fillMaxWidth().padding(AppTheme.spacing.large)) {
        TitleSheet(stringResource(R.string.survey_title))
        Text(stringResource(R.string.survey_message), color = AppTheme.colors.primaryText, style = AppTheme.typography.body)
        // The theme's button pair is passed positionally as container color, then content color.
        Button(
            onClick = onStart,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(AppTheme.colors.buttonBackground, AppTheme.colors.buttonContent),
        ) { Text(stringResource(R.string.survey_start_button)) }
        // The reference is bound to this actions instance, so the tap uses that instance's
        // repository, scope and onClose.
        TextButton(onClick = actions::onNeverShowAgainClick, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.survey_never_show_again_cta), color = AppTheme.colors.primaryText)
        }
    }
}
