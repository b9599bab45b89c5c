/*
 * Runs many click actions from one callable type: the integer kind picks a branch, and the untyped
 * receiver is cast to the type that branch needs, so kind and receiver must be paired or the cast
 * throws. Kinds 0–4 use settings dependencies for analytics, navigation and intents, 5–7 close
 * snooze or feedback dialogs, and 8–9 log the terms choice and launch a continuation. Kind 10 and
 * the fallback handle the VPN-off survey. Because it implements () -> Unit, an instance can fill a
 * callback field such as those in SettingsActions.
 */
package settings

import analytics.clicks.AboutButtonClickEvent
import analytics.clicks.RateUsButtonClickEvent
import analytics.clicks.ShareButtonClickEvent
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.about.AboutDestination
import app.analytics.onboarding.AgreeWithTerms
import app.analytics.onboarding.DisagreeWithTerms
import app.analytics.onboarding.OptInEvent
import app.analytics.survey.VpnOffSurveyCloseEvent
import app.feedback.FeedbackSurvey
import app.onboarding.AgreeTermsContinuation
import app.onboarding.DisagreeTermsContinuation
import app.onboarding.TermsEffects
import app.tallavo.RateUsNavigationGraph
import app.snooze.SnoozeDialog
import app.util.UrlLauncher
import app.vpn.survey.TurnOffVpnSuspendLambda
import app.vpn.survey.VpnOffSurveyNavigation
import com.evbeno.android.R
import com.evbeno.features.youtube.ui.player.YoutubePlayerActivity
import kotlinx.coroutines.launch
import permissions.PermissionsDestination

// kind selects the click action; receiver is the object the action works on
class SettingsClickHandler(val kind: Int, val receiver: Any) : () -> Unit {
    /**
     * Runs on the calling thread; branches that launch coroutines return before those coroutines
     * finish.
     */
    override fun invoke() {
        // Any kind outside 0–10, including negatives, reaches the final branch, which expects a
        // VPN-off survey receiver.
        when (kind) {
            // rate app
            0 -> {
                val dependencies = receiver as SettingsDependencies
                dependencies.analyticsWrapper.onEvent(RateUsButtonClickEvent.instance)
                dependencies.navHostController.navigate(RateUsNavigationGraph.INSTANCE)
            }
            // share app
            1 -> {
                val dependencies = receiver as SettingsDependencies
                dependencies.analyticsWrapper.onEvent(ShareButtonClickEvent.instance)
                val context = dependencies.context
                // The store link is built from the running package name, so a package app.x gives
                // a link ending in id=app.x, which is inserted into the share message.
                val text = context.getString(R.string.settings_share_message, "https://play.google.com/store/apps/details?id=" + context.getPackageName())
                val actionText = context.getString(R.string.common_share_via)
                // Wrapping this SEND intent in a chooser makes the system show the share-via
                // picker each time instead of using a remembered default app.
                val shareIntent = Intent("android.intent.action.SEND")
                shareIntent.putExtra("android.intent.extra.TEXT", text)
                shareIntent.setType("text/plain")
                context.startActivity(Intent.createChooser(shareIntent, actionText))
            }
            // about
            2 -> {
                val dependencies = receiver as SettingsDependencies
                dependencies.analyticsWrapper.onEvent(AboutButtonClickEvent.instance)
                dependencies.navHostController.navigate(AboutDestination)
            }
            // debug YouTube player
            3 -> {
                // Starts the player activity directly, passing a fixed video link as the text
                // extra.
                val context = (receiver as SettingsDependencies).context
                val intent = Intent(context, YoutubePlayerActivity::class.java)
                intent.putExtra("android.intent.extra.TEXT", "https://www.youtube.com/watch?v=6ZfuNTqbHE8")
                context.startActivity(intent)
            }
            // complete setup
            4 -> {
                (receiver as SettingsDependencies).navHostController.navigate(PermissionsDestination)
            }
            // Closes the snooze dialog only, with no analytics event.
            5 -> {
                (receiver as SnoozeDialog).onClose()
            }
            // share feedback, then close
            6 -> {
                val survey = receiver as FeedbackSurvey
                UrlLauncher.openUrl(survey.context, "https://forms.example/feedback")
                survey.onClose()
            }
            // Dismisses the feedback survey without opening the form.
            7 -> {
                (receiver as FeedbackSurvey).onClose()
            }
            // agree with terms
            8 -> {
                val effects = receiver as TermsEffects
                val analyticsWrapper = effects.analyticsWrapper
                // The opt-in event carries true here and false in kind 9; both events are sent
                // before the continuation is launched.
                analyticsWrapper.onEvent(OptInEvent(true))
                analyticsWrapper.onEvent(AgreeWithTerms.INSTANCE)
                val viewModel = effects.viewModel
                // The continuation runs in the view model's scope, so it is cancelled if the view
                // model is cleared.
                viewModel.viewModelScope.launch(block = AgreeTermsContinuation(viewModel))
            }
            // disagree with terms
            9 -> {
                val effects = receiver as TermsEffects
                val analyticsWrapper = effects.analyticsWrapper
                analyticsWrapper.onEvent(OptInEvent(false))
                analyticsWrapper.onEvent(DisagreeWithTerms.INSTANCE)
                val viewModel = effects.viewModel
                viewModel.viewModelScope.launch(block = DisagreeTermsContinuation(viewModel))
            }
            // disable VPN-off surveys, then close
            10 -> {
                val navigation = receiver as VpnOffSurveyNavigation
                val viewModel = navigation.viewModel
                // The coroutine is only launched here; onClose runs right after, so the dialog
                // closes before that work completes.
                viewModel.viewModelScope.launch(block = TurnOffVpnSuspendLambda(viewModel))
                navigation.onClose()
            }
            // VPN-off survey close
            else -> {
                val viewModel = (receiver as VpnOffSurveyNavigation).viewModel
                // Only logs the close event; unlike kind 10, this branch does not call onClose.
                viewModel.analyticsWrapper.onEvent(VpnOffSurveyCloseEvent)
            }
        }
    }
}
