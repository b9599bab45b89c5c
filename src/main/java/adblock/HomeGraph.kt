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
import app.ui.compose.UiHelper.NavigationResultHandler
import app.disclaimer.DisclaimerClickHandler
import app.disclaimer.NavHostContentLambda
import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.licenses.LicensesDestination
import app.licenses.LicensesActions
import app.licenses.LicensesViewModel
import app.ui.LicenseDialog
import app.ui.LicensesScreen
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.mikepenz.aboutlibraries.entity.Library
import app.onboarding.TermsActions
import app.onboarding.TermsDestination
import app.onboarding.TermsEffects
import app.onboarding.TermsViewModel
import settings.SettingsClickHandler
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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import java.util.WeakHashMap
import kotlinx.coroutines.flow.map
import leavereview.LeaveReviewSheet
import app.ratings.RateUsLandingRoute
import rateuslanding.RateUsLandingDestination
import rateusnext.FeedbackSentDestination
import rateusnext.FeedbackSentSheet
import settings.SettingsActions
import settings.SettingsDependencies
import analytics.clicks.ContactSupportButtonClickEvent
import analytics.clicks.FaqButtonClickEvent
import analytics.clicks.PrivacyPolicyClickEvent
import analytics.clicks.TermsAndConditionsClickEvent
import settings.SettingsDestination
import app.util.TimeUtils
import analytics2.EventFactory
import settings.SettingsScreen
import settings.SettingsViewModel
import survey.SurveyDestination
import terms.TermsDialogCallback
import terms.TermsDialogRoute
import terms.TermsDialogDestination
import terms.TermsScreen
import terms.TermsAgreementState
import ui.tutorial.YouTubeTutorialScreen
import ui.compose.TitleSheet
import ui.compose.bottomSheet
import tordalin.RateUsFeedbackDestination
import tordalin.RateUsFeedbackRoute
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
        SurveyActions(component.surveyRepository.get(), scope) { navController.popBackStack() }
    }
    val survey = remember(navController) { FeedbackSurvey(context, navController) }
    SurveyContent(onStart = { openUrl(context, SURVEY_FORM_URL); survey.onClose() }, actions = actions)
}

/** The survey form that SettingsClickHandler kind 6 opens. */
private const val SURVEY_FORM_URL = "https://forms.example/feedback"

/** The YouTube tutorial's action opens YouTube, where a video is shared to the player. */
private const val YOUTUBE_URL = "https://www.youtube.com"

/** The start destination: home (a new install is sent on to the terms from there). */
typealias StartRoute = HomeDestination

/**
 * Registers every destination of the app (compiled form: app/settings/ui/DispatchLambda.kt
 * branches 2 and 3): eight screens, six bottom sheets and the rate-us graph of four sheets (landing, feedback,
 * feedback sent, leave review).
 */
fun NavGraphBuilder.homeGraph(navController: NavHostController) {
    composable<HomeDestination> {
        TimeUtils.TrackDestination(HomeDestination(1, it.arguments?.getSerializable("source") as? EventFactory))
        HomeRoute(navController, it.destination.route!!)
    }
    composable<TermsDestination> {
        TimeUtils.TrackDestination(TermsDestination.INSTANCE)
        TermsRoute(navController)
    }
    composable<SettingsDestination> {
        TimeUtils.TrackDestination(SettingsDestination.INSTANCE)
        SettingsRoute(navController)
    }
    composable<AboutDestination> { AboutRoute(navController) }
    composable<LicensesDestination> { LicensesRoute(navController) }
    composable<AdvancedSettingsDestination> { OptionsRoute(navController) }
    composable<PermissionsDestination> { PermissionsRoute(navController, modal = false) }
    composable<YouTubeTutorialDestination> {
        val context = LocalContext.current
        YouTubeTutorialScreen(onAction = { openUrl(context, YOUTUBE_URL) })
    }

    bottomSheet<SnoozeDestination> { SnoozeRoute(navController) }
    bottomSheet<VpnOffSurveyDestination> { VpnOffSurveyRoute(navController) }
    bottomSheet<SurveyDestination> { SurveyRoute(navController) }
    bottomSheet<TermsDialogDestination> { TermsDialogRoute(navController) }
    bottomSheet<VpnDisclaimerDestination> {
        val analytics = LocalAnalytics.current
        VpnDisclaimerSheet(
            onAccept = remember { NavHostContentLambda(analytics, navController) },
            onCancel = remember { DisclaimerClickHandler(analytics, navController) },
        )
    }
    bottomSheet<PermissionModalsDestination> { PermissionsRoute(navController, modal = true) }

    navigation<RateUsNavigationGraph>(startDestination = RateUsLandingDestination) {
        bottomSheet<RateUsLandingDestination> { RateUsLandingRoute(navController) }
        bottomSheet<FeedbackSentDestination> { FeedbackSentSheet(navController) }
        bottomSheet<RateUsFeedbackDestination>(RateUsFeedbackDestination.typeMap) { RateUsFeedbackRoute(navController) }
        bottomSheet<LeaveReviewDestination> { LeaveReviewSheet(navController) }
    }
}

/**
 * Home: its coordinator (HomeScreenCoordinator) over the view model, the VPN consent state and the
 * permission coordinator sends a new install to the terms and gives the screen its actions.
 */
@Composable
fun HomeRoute(navController: NavHostController, route: String) {
    val viewModel: HomeViewModel = hiltViewModel()
    val activity = LocalContext.current.findActivity()
    val analytics = LocalAnalytics.current
    val scope = rememberCoroutineScope { Dispatchers.Main.immediate }
    val vpnPermission = remember(activity) { VpnPermissionState(activity) }
    vpnPermission.launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        vpnPermission.handleResult(it.resultCode == Activity.RESULT_OK)
    }
    val coordinator = remember(navController, viewModel) {
        HomeScreenCoordinator(
            navController, viewModel, scope, vpnPermission, analytics, permissionCoordinator(activity),
        )
    }
    val state by coordinator.state.collectAsState()
    // Only an agreed Home stays on the back stack to receive the snooze sheet's and the disclaimer's answers.
    if (state.termsAgreementState == TermsAgreementState.Agreed) {
        UiHelper.NavigationResultHandler(navController, route, SnoozeResult.serializer(), coordinator::handleSnoozeResult)
        NavigationResultHandler(navController, route, VpnDisclaimerResult.serializer(), coordinator::handleDisclaimerResult)
    }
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

/**
 * The activity's one PermissionCoordinator: Home hears the answers that the permissions screen and
 * the notifications popup ask for (the same result launchers, registered once).
 */
private fun permissionCoordinator(activity: ComponentActivity): PermissionCoordinator =
    permissionCoordinators.getOrPut(activity) {
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) permissionCoordinators.remove(activity)
        })
        PermissionCoordinator(activity, activity.lifecycleScope)
    }

private val permissionCoordinators = WeakHashMap<ComponentActivity, PermissionCoordinator>()

private tailrec fun Context.findActivity(): ComponentActivity =
    this as? ComponentActivity ?: (this as ContextWrapper).baseContext.findActivity()

/**
 * Settings with its view model's state. Rate, share, about, the debug player and complete setup
 * are SettingsClickHandler's kinds 0 to 4 over SettingsDependencies (each tracks its click event
 * where the handler does); FAQ and contact support track theirs, and support opens a mail to
 * common_support_email.
 */
@Composable
fun SettingsRoute(navController: NavHostController) {
    val viewModel: SettingsViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    val analytics = LocalAnalytics.current
    // The complete-setup banner shows while a permission is missing.
    val permissions = permissionCoordinator(LocalContext.current.findActivity())
    LaunchedEffect(permissions) { permissions.checkPermissions() }
    val permissionsState by permissions.state.collectAsState()
    val actions = remember(navController) {
        val dependencies = SettingsDependencies(context, navController, viewModel, analytics)
        SettingsActions(
            onShareAppClick = SettingsClickHandler(1, dependencies),
            onBackButtonClick = { navController.popBackStack() },
            onAboutButtonClick = SettingsClickHandler(2, dependencies),
            onFaqClick = { analytics.onEvent(FaqButtonClickEvent.instance) },
            onRateAppClick = SettingsClickHandler(0, dependencies),
            onFeedbackClick = {},
            onContactSupportClick = {
                analytics.onEvent(ContactSupportButtonClickEvent.instance)
                val email = context.getString(R.string.common_support_email)
                runCatching { context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))) }
            },
            onDebugYouTubePlayerClick = SettingsClickHandler(3, dependencies),
            onCompleteSetupClick = SettingsClickHandler(4, dependencies),
        )
    }
    SettingsScreen(state.copy(isPermissionDisabled = false in permissionsState.permissions.values), actions)
}

/** About with its view model's state; links track their click events and open in the browser, the e-mail in a mail app. */
@Composable
fun AboutRoute(navController: NavHostController) {
    val viewModel: AboutViewModel = hiltViewModel()
    val state by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    val termsUrl = stringResource(R.string.terms_url)
    val privacyUrl = stringResource(R.string.privacy_url)
    val email = stringResource(R.string.common_support_email)
    val analytics = LocalAnalytics.current
    val actions = remember(navController) {
        AboutActions(
            onBackButtonClick = { navController.popBackStack() },
            onTermsAndConditionsClick = {
                analytics.onEvent(TermsAndConditionsClickEvent.instance)
                openUrl(context, termsUrl)
            },
            onLicensesClick = { navController.navigate(LicensesDestination.INSTANCE) },
            onPrivacyPolicyClick = {
                analytics.onEvent(PrivacyPolicyClickEvent.instance)
                openUrl(context, privacyUrl)
            },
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

/**
 * Licenses: the libraries of the aboutlibraries data; a row shows its licence text in a dialog,
 * or opens the licence URL (LicensesActions, FunctionAdapter case 14).
 */
@Composable
fun LicensesRoute(navController: NavHostController) {
    val viewModel: LicensesViewModel = hiltViewModel()
    val state by viewModel.stateFlow.collectAsState()
    val context = LocalContext.current
    var shownLicense by remember { mutableStateOf<Library?>(null) }
    val actions = remember(navController) {
        LicensesActions(context, onBackButtonClick = { navController.popBackStack() }, onShowLicense = { shownLicense = it })
    }
    LicensesScreen(state, actions)
    shownLicense?.let { LicenseDialog(it) { shownLicense = null } }
}

/**
 * The terms screen: TermsEffects over its view model opens Home once an answer is stored; agree and
 * disagree go through SettingsClickHandler's kinds 8 and 9 (events, then the use case).
 */
@Composable
fun TermsRoute(navController: NavHostController) {
    val viewModel: TermsViewModel = hiltViewModel()
    val context = LocalContext.current
    val analytics = LocalAnalytics.current
    val scope = rememberCoroutineScope { Dispatchers.Main.immediate }
    val actions = remember(navController, viewModel) {
        val effects = TermsEffects(context, viewModel, navController, scope, analytics)
        TermsActions(
            onUrlClick = { TermsDialogCallback(context, it) },
            onDisagreeClick = SettingsClickHandler(9, effects),
            onAgreeButtonClick = SettingsClickHandler(8, effects),
        )
    }
    TermsScreen(actions)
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
