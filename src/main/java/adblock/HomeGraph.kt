package adblock

import advancedsettings.AdvancedSettingsDestination
import analytics.LocalAnalytics
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import app.permissions.Permission
import app.permissions.PermissionCoordinator
import app.permissions.state.VpnPermissionState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import ui.compose.hiltViewModel
import kotlinx.coroutines.Dispatchers
import app.about.AboutActions
import app.about.AboutDestination
import app.about.AboutViewModel
import app.ui.AboutScreen
import app.util.openUrl
import android.content.Intent
import android.net.Uri
import app.disclaimer.VpnDisclaimerDestination
import app.disclaimer.VpnDisclaimerResult
import app.disclaimer.VpnDisclaimerSheet
import app.ui.compose.UiHelper.setResult
import app.licenses.LicensesDestination
import app.onboarding.TermsActions
import app.onboarding.TermsDestination
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewModelScope
import app.di.ApplicationComponent
import app.feedback.FeedbackSurvey
import app.snooze.SnoozeActions
import app.snooze.SnoozeCompletionCoroutine
import app.snooze.SnoozeContent
import app.snooze.SnoozeDestination
import app.snooze.SnoozeOwner
import app.snooze.SnoozeResult
import app.snooze.SnoozeState
import app.snooze.SnoozeViewModel
import app.analytics.survey.VpnOffSurveyCloseEvent
import app.ui.compose.UiHelper
import app.vpn.survey.TurnOffVpnSuspendLambda
import app.vpn.survey.VpnOffSurveyActions
import app.vpn.survey.VpnOffSurveyNavigation
import app.vpn.survey.VpnOffSurveyViewModel
import app.vpn.survey.VpnSurveyContent
import core.BaseApp
import kotlinx.coroutines.launch
import survey.SurveyActions
import survey.SurveyContent
import survey.SurveyRepository
import app.tallavo.RateUsNavigationGraph
import app.vpn.survey.VpnOffSurveyDestination
import com.evbeno.android.R
import permissions.PermissionModalsDestination
import permissions.PermissionsActions
import permissions.PermissionsDestination
import permissions.PermissionsModal
import permissions.PermissionsScreen
import leavereview.LeaveReviewDestination
import rateuslanding.RateUsLandingDestination
import rateusnext.FeedbackSentDestination
import settings.SettingsActions
import settings.SettingsDestination
import settings.SettingsScreen
import settings.SettingsViewModel
import survey.SurveyDestination
import terms.TermsDialogCallback
import terms.TermsDialogRoute
import terms.TermsDialogDestination
import terms.TermsScreen
import ui.compose.TitleScreen
import ui.compose.TitleSheet
import ui.compose.bottomSheet
import tordalin.RateUsFeedbackDestination
import youtube.YouTubeTutorialDestination

/**
 * The VPN-off survey: a reason submits the report and closes, "turn off surveys" stops future
 * VPN-off surveys and closes (SettingsClickHandler kind 10), close tracks the close event.
 */
@Composable
fun VpnOffSurveyRoute(navController: NavHostController) {
    val viewModel: VpnOffSurveyViewModel = hiltViewModel()
    val actions = remember(viewModel) {
        val navigation = VpnOffSurveyNavigation(viewModel, navController)
        VpnOffSurveyActions(
            onAnswerClicked = { navigation.selectVpnOffAnswer(it.reason) },
            onTurnOffSurveys = {
                viewModel.viewModelScope.launch(block = TurnOffVpnSuspendLambda(viewModel))
                navigation.onClose()
            },
            onCloseClick = {
                viewModel.analyticsWrapper.onEvent(VpnOffSurveyCloseEvent)
                navigation.onClose()
            },
        )
    }
    VpnSurveyContent(actions)
}

/**
 * The user survey invitation: "start survey" opens the survey form and closes (SettingsClickHandler
 * kind 6 over FeedbackSurvey), "never show again" stores the dismissal and closes.
 */
@Composable
fun SurveyRoute(navController: NavHostController) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val actions = remember(navController) {
        val component = (context.applicationContext as BaseApp).generatedComponent() as ApplicationComponent
        SurveyActions(component.surveyRepository.get() as SurveyRepository, scope) { navController.popBackStack() }
    }
    val survey = remember(navController) { FeedbackSurvey(context, navController) }
    SurveyContent(onStart = { openUrl(context, SURVEY_FORM_URL); survey.onClose() }, actions = actions)
}

/** The survey form that SettingsClickHandler kind 6 opens. */
private const val SURVEY_FORM_URL = "https://forms.example/feedback"

/** The start destination: home (a new install is sent on to the terms from there). */
typealias StartRoute = HomeDestination

/**
 * Registers every destination of the app (compiled form: app/settings/ui/DispatchLambda.kt
 * branches 2 and 3): eight screens, six bottom sheets and the rate-us graph of four sheets (landing, feedback,
 * feedback sent, leave review).
 */
fun NavGraphBuilder.homeGraph(navController: NavHostController) {
    composable<HomeDestination> { HomeRoute(navController) }
    composable<TermsDestination> { TermsRoute(navController) }
    composable<SettingsDestination> { SettingsRoute(navController) }
    composable<AboutDestination> { AboutRoute(navController) }
    composable<LicensesDestination> { TitleScreen(stringResource(R.string.about_licenses_cta), navController) }
    composable<AdvancedSettingsDestination> { TitleScreen(stringResource(R.string.options_advanced_title), navController) }
    composable<PermissionsDestination> { PermissionsRoute(navController, modal = false) }
    composable<YouTubeTutorialDestination> { TitleScreen(stringResource(R.string.youtube_tutorial_title), navController) }

    bottomSheet<SnoozeDestination> { SnoozeRoute(navController) }
    bottomSheet<VpnOffSurveyDestination> { VpnOffSurveyRoute(navController) }
    bottomSheet<SurveyDestination> { SurveyRoute(navController) }
    bottomSheet<TermsDialogDestination> { TermsDialogRoute(navController) }
    bottomSheet<VpnDisclaimerDestination> {
        // app/disclaimer's NavHostContentLambda and DisclaimerClickHandler do the same and also
        // track the clicks; they take over here once their analytics events build.
        VpnDisclaimerSheet(
            onAccept = {
                navController.setResult(VpnDisclaimerResult.serializer(), VpnDisclaimerResult())
                navController.popBackStack()
            },
            onCancel = { navController.popBackStack() },
        )
    }
    bottomSheet<PermissionModalsDestination> { PermissionsRoute(navController, modal = true) }

    navigation<RateUsNavigationGraph>(startDestination = RateUsLandingDestination) {
        bottomSheet<RateUsLandingDestination> { TitleSheet(stringResource(R.string.rate_us_title)) }
        bottomSheet<FeedbackSentDestination> { TitleSheet(stringResource(R.string.rate_us_feedback_sent_cta)) }
        bottomSheet<RateUsFeedbackDestination>(RateUsFeedbackDestination.typeMap) {
            TitleSheet(stringResource(R.string.rate_us_feedback_title))
        }
        bottomSheet<LeaveReviewDestination> { TitleSheet(stringResource(R.string.rate_us_leave_review_cta)) }
    }
}

/**
 * Home: its coordinator (HomeScreenCoordinator) over the view model, the VPN consent state and the
 * permission coordinator sends a new install to the terms and gives the screen its actions.
 */
@Composable
fun HomeRoute(navController: NavHostController) {
    val viewModel: HomeViewModel = hiltViewModel()
    val activity = LocalContext.current.findActivity()
    val analytics = LocalAnalytics.current
    val scope = rememberCoroutineScope { Dispatchers.Main.immediate }
    val coordinator = remember(navController, viewModel) {
        HomeScreenCoordinator(
            navController, viewModel, scope, VpnPermissionState(activity), analytics, PermissionCoordinator(activity, scope),
        )
    }
    val state by coordinator.state.collectAsState()
    val homeRoute = (LocalViewModelStoreOwner.current as NavBackStackEntry).destination.route!!
    UiHelper.NavigationResultHandler(navController, homeRoute, SnoozeResult.serializer(), coordinator::handleSnoozeResult)
    HomeScreen(state, coordinator.actions)
}

/**
 * The snooze sheet: a chosen option snoozes through the view model; once it completes,
 * SnoozeCompletionCoroutine hands Home a SnoozeResult and closes the sheet.
 */
@Composable
fun SnoozeRoute(navController: NavHostController) {
    val viewModel: SnoozeViewModel = hiltViewModel()
    LaunchedEffect(viewModel) {
        @Suppress("UNCHECKED_CAST")
        val onState = SnoozeCompletionCoroutine(SnoozeOwner(navController), null) as suspend (SnoozeState) -> Unit
        viewModel.stateFlow.collect { onState(it) }
    }
    SnoozeContent(remember(viewModel) { SnoozeActions(viewModel) })
}

private tailrec fun Context.findActivity(): ComponentActivity =
    this as? ComponentActivity ?: (this as ContextWrapper).baseContext.findActivity()

/**
 * Settings with its view model's state. The navigating actions go where SettingsClickHandler's
 * kinds 0, 2 and 4 go; it takes them over (with their click events, and share, support and the
 * debug player) once it builds.
 */
@Composable
fun SettingsRoute(navController: NavHostController) {
    val viewModel: SettingsViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    val actions = remember(navController) {
        SettingsActions(
            onShareAppClick = {},
            onBackButtonClick = { navController.popBackStack() },
            onAboutButtonClick = { navController.navigate(AboutDestination) },
            onFaqClick = {},
            onRateAppClick = { navController.navigate(RateUsNavigationGraph.INSTANCE) },
            onFeedbackClick = {},
            onContactSupportClick = {},
            onDebugYouTubePlayerClick = {},
            onCompleteSetupClick = { navController.navigate(PermissionsDestination) },
        )
    }
    SettingsScreen(state, actions)
}

/** About with its view model's state; links open in the browser, the e-mail in a mail app. */
@Composable
fun AboutRoute(navController: NavHostController) {
    val viewModel: AboutViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val termsUrl = stringResource(R.string.terms_url)
    val privacyUrl = stringResource(R.string.privacy_url)
    val email = stringResource(R.string.common_support_email)
    val actions = remember(navController) {
        AboutActions(
            onBackButtonClick = { navController.popBackStack() },
            onTermsAndConditionsClick = { openUrl(context, termsUrl) },
            onLicensesClick = { navController.navigate(LicensesDestination.INSTANCE) },
            onPrivacyPolicyClick = { openUrl(context, privacyUrl) },
            onSupportEmailClick = {
                runCatching { context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))) }
            },
            onUrlClick = { openUrl(context, it) },
        )
    }
    AboutScreen(state, actions)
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

/**
 * The permissions screen or sheet over a PermissionCoordinator: its state lists the permissions
 * and whether each is granted, a row asks for that permission, close pops.
 */
@Composable
fun PermissionsRoute(navController: NavHostController, modal: Boolean) {
    val activity = LocalContext.current.findActivity()
    val scope = rememberCoroutineScope()
    val coordinator = remember(activity) { PermissionCoordinator(activity, scope) }
    val state by coordinator.state.collectAsState()
    val actions = remember(coordinator) {
        PermissionsActions(
            onItemClicked = { name -> coordinator.request(Permission.valueOf(name)) },
            onCloseClick = { navController.popBackStack() },
        )
    }
    if (modal) PermissionsModal(state, actions) else PermissionsScreen(state, actions)
}
