package adblock

import advancedsettings.AdvancedSettingsDestination
import analytics.LocalAnalytics
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import app.permissions.Permission
import app.permissions.PermissionCoordinator
import app.permissions.state.VpnPermissionState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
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
import app.snooze.SnoozeDestination
import app.tallavo.RateUsNavigationGraph
import app.vpn.survey.VpnOffSurveyDestination
import com.evbeno.android.R
import permissions.PermissionModalsDestination
import permissions.PermissionsActions
import permissions.PermissionsDestination
import permissions.PermissionsModal
import permissions.PermissionsScreen
import leavereview.LeaveReviewDestination
import options.OptionsActions
import options.OptionsNavigation
import options.OptionsScreen
import options.OptionsState
import options.OptionsViewModel
import androidx.lifecycle.lifecycleScope
import java.util.WeakHashMap
import kotlinx.coroutines.flow.map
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
    composable<AdvancedSettingsDestination> { OptionsRoute(navController) }
    composable<PermissionsDestination> { PermissionsRoute(navController, modal = false) }
    composable<YouTubeTutorialDestination> { TitleScreen(stringResource(R.string.youtube_tutorial_title), navController) }

    bottomSheet<SnoozeDestination> { TitleSheet(stringResource(R.string.snooze_title)) }
    bottomSheet<VpnOffSurveyDestination> { TitleSheet(stringResource(R.string.vpn_off_survey_title)) }
    bottomSheet<SurveyDestination> { TitleSheet(stringResource(R.string.survey_title)) }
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
            navController, viewModel, scope, VpnPermissionState(activity), analytics, permissionCoordinator(activity),
        )
    }
    val state by coordinator.state.collectAsState()
    HomeScreen(state, coordinator.actions)
}

/**
 * The activity's one PermissionCoordinator: Home hears the answers that the permissions screen and
 * the notifications popup ask for (the same result launchers, registered once).
 */
private fun permissionCoordinator(activity: ComponentActivity): PermissionCoordinator =
    permissionCoordinators.getOrPut(activity) { PermissionCoordinator(activity, activity.lifecycleScope) }

private val permissionCoordinators = WeakHashMap<ComponentActivity, PermissionCoordinator>()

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
    // The complete-setup banner shows while a permission is missing.
    val permissions = permissionCoordinator(LocalContext.current.findActivity())
    LaunchedEffect(permissions) { permissions.checkPermissions() }
    val permissionsState by permissions.state.collectAsState()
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
    SettingsScreen(state.copy(isPermissionDisabled = false in permissionsState.permissions.values), actions)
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

/**
 * The advanced settings over the options view model: a switch stores its filter's new state, the
 * YouTube option opens the tutorial.
 */
@Composable
fun OptionsRoute(navController: NavHostController) {
    val viewModel: OptionsViewModel = hiltViewModel()
    val navigation = remember(navController, viewModel) { OptionsNavigation(navController, viewModel) }
    val state by remember(navigation) { navigation.state.map { OptionsState(it.features.associateBy { f -> f.filter }) } }
        .collectAsState(OptionsState(emptyMap<Any, Any>()))
    val actions = remember(navigation) {
        OptionsActions(
            updateFeatureState = navigation::updateFeatureState,
            onBackButtonClick = { navController.popBackStack() },
            onYouTubeOptionClick = { navController.navigate(YouTubeTutorialDestination) },
        )
    }
    OptionsScreen(state, actions)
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
    val coordinator = permissionCoordinator(LocalContext.current.findActivity())
    LaunchedEffect(coordinator) { coordinator.checkPermissions() }
    val state by coordinator.state.collectAsState()
    val actions = remember(coordinator) {
        PermissionsActions(
            onItemClicked = { name -> coordinator.request(Permission.valueOf(name)) },
            onCloseClick = { navController.popBackStack() },
        )
    }
    if (modal) PermissionsModal(state, actions) else PermissionsScreen(state, actions)
}
