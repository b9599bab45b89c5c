/*
 * Draws one of several Compose slots chosen by contentType, and casts payload to the type that
 * slot expects. invoke draws type 0 itself as a disable-feedback message with a clickable call to
 * action. Every other type goes to renderContent, which shows a sheet body for 1, a survey start
 * button for 2, and otherwise a clipped list with a turn-off-surveys button. A payload of the
 * wrong type fails its cast.
 */
package app.ratings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.colors.LocalAppColors
import app.common.FragmentOperation
import app.components.SheetBody
import app.lists.ListContent
import app.sheetstate.SheetBodyState
import app.survey.SurveyStart
import app.survey.SurveyStartAction
import app.typography.LocalAppTypography
import app.ui.TurnOffSurveysButton
import app.vpn.survey.VpnOffSurveyActions
import com.evbeno.android.R
import e1.b_2
import ng.ContentSlot
import p0.t2_2
import p2.m_2
import x.w_2

/**
 * Content for a flow row or a bottom sheet; [contentType] selects which one is drawn for [payload].
 */
class RateUsLandingContent(
    val contentType: Int,
    val payload: Any,
) : ContentSlot {
    @Composable
    override fun invoke(data: Any) {
        when (contentType) {
            0 -> {
                Text(text = stringResource(R.string.rate_us_landing_disable_message))
                val cta = stringResource(R.string.rate_us_landing_disable_cta)
                val color = LocalAppColors.current.linkText
                val style = LocalAppTypography.current.body.copy(fontWeight = m_2.D)
                // The call to action reuses the body style in the link colour, with 2dp top
                // padding below the message. Clicking it calls onDisableFeedback from the
                // RateUsLandingActions payload.
                Text(
                    text = cta,
                    modifier = Modifier
                        .padding(top = 2.dp)
                        .clickable(onClick = (payload as RateUsLandingActions).onDisableFeedback),
                    color = color,
                    style = style,
                )
            }
            else -> renderContent(data as w_2)
        }
    }

    @Composable
    fun renderContent(sheet: w_2) {
        when (contentType) {
            1 -> SheetBody(payload as SheetBodyState)
            2 -> {
                val button = stringResource(R.string.survey_start_button)
                val survey = payload as SurveyStart
                // Keying remember on the survey keeps one SurveyStartAction across recompositions
                // and builds a new one only when the payload changes.
                val onStart = remember(survey) { SurveyStartAction(survey, 1) }
                FragmentOperation.PrimaryButton(button, onStart)
            }
            else -> {
                val listModifier = Modifier.clip(t2_2.a.current.d)
                val callbacks = payload as VpnOffSurveyActions
                // ListContent is likewise rebuilt only when the callbacks object changes.
                val content = remember(callbacks) { ListContent(6, callbacks) }
                LazyColumn(
                    modifier = listModifier,
                    horizontalAlignment = b_2.I,
                    content = content,
                )
                // Drawn after the list with 50dp bottom padding, this button calls
                // onTurnOffSurveys from the same callbacks.
                TurnOffSurveysButton(callbacks.onTurnOffSurveys, Modifier.padding(bottom = 50.dp))
            }
        }
    }
}
