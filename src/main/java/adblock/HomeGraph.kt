package adblock

import advancedsettings.AdvancedSettingsDestination
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.about.AboutDestination
import app.disclaimer.VpnDisclaimerDestination
import app.licenses.LicensesDestination
import app.onboarding.TermsActions
import app.onboarding.TermsDestination
import app.positive.PositiveRatingRoute
import app.snooze.SnoozeDestination
import app.tallavo.RateUsNavigationGraph
import app.vpn.survey.VpnOffSurveyDestination
import com.evbeno.android.R
import permissions.PermissionModalsDestination
import permissions.PermissionsDestination
import rateuslanding.RateUsLandingDestination
import rateusnext.FeedbackSentDestination
import settings.SettingsDestination
import survey.SurveyDestination
import terms.TermsDialogCallback
import terms.TermsDialogContent
import terms.TermsDialogDestination
import terms.TermsScreen
import ui.compose.TitleScreen
import ui.compose.TitleSheet
import ui.compose.bottomSheet
import youtube.YouTubeTutorialDestination

/** The start destination: home (a new install is sent on to the terms from there). */
typealias StartRoute = HomeDestination

/**
 * Registers every destination of the app (compiled form: app/settings/ui/DispatchLambda.kt
 * branches 2 and 3): eight screens, six bottom sheets and the rate-us graph of four sheets.
 */
fun NavGraphBuilder.homeGraph(navController: NavHostController) {
    composable<HomeDestination> { HomeRoute(navController) }
    composable<TermsDestination> { TermsRoute(navController) }
    composable<SettingsDestination> { TitleScreen(stringResource(R.string.settings_title), navController) }
    composable<AboutDestination> { TitleScreen(stringResource(R.string.about_title), navController) }
    composable<LicensesDestination> { TitleScreen(stringResource(R.string.about_licenses_cta), navController) }
    composable<AdvancedSettingsDestination> { TitleScreen(stringResource(R.string.options_advanced_title), navController) }
    composable<PermissionsDestination> { TitleScreen(stringResource(R.string.permissions_title), navController) }
    composable<YouTubeTutorialDestination> { TitleScreen(stringResource(R.string.youtube_tutorial_title), navController) }

    bottomSheet<SnoozeDestination> { TitleSheet(stringResource(R.string.snooze_title)) }
    bottomSheet<VpnOffSurveyDestination> { TitleSheet(stringResource(R.string.vpn_off_survey_title)) }
    bottomSheet<SurveyDestination> { TitleSheet(stringResource(R.string.survey_title)) }
    bottomSheet<TermsDialogDestination> { TermsDialogContent(termsActions(navController)) }
    bottomSheet<VpnDisclaimerDestination> { TitleSheet(stringResource(R.string.home_vpn_disclaimer_title)) }
    bottomSheet<PermissionModalsDestination> { TitleSheet(stringResource(R.string.permissions_modal_title)) }

    navigation<RateUsNavigationGraph>(startDestination = RateUsLandingDestination) {
        bottomSheet<RateUsLandingDestination> { TitleSheet(stringResource(R.string.rate_us_title)) }
        bottomSheet<FeedbackSentDestination> { TitleSheet(stringResource(R.string.rate_us_feedback_sent_cta)) }
        bottomSheet<PositiveRatingRoute> { TitleSheet(stringResource(R.string.rate_us_leave_review_cta)) }
    }
}

/** Home with its state and actions. */
@Composable
fun HomeRoute(navController: NavHostController) {
    val actions = remember(navController) {
        HomeActions(
            onSettingsButtonClick = { navController.navigate(SettingsDestination.INSTANCE) },
            onPowerButtonClick = { navController.navigate(PermissionsDestination) },
            onAdvancedSettingsClick = { navController.navigate(AdvancedSettingsDestination) },
        )
    }
    HomeScreen(HomeState(), actions)
}

/** The terms screen with its actions. */
@Composable
fun TermsRoute(navController: NavHostController) {
    TermsScreen(termsActions(navController))
}

@Composable
private fun termsActions(navController: NavHostController): TermsActions {
    val context = LocalContext.current
    return remember(navController) {
        TermsActions(
            onUrlClick = { TermsDialogCallback(context, it) },
            onDisagreeClick = {},
            onAgreeButtonClick = {
                navController.navigate(StartRoute(0, null)) { popUpTo<TermsDestination> { inclusive = true } }
            },
        )
    }
}
