/*
 * Builds composable lambdas for the home header, the analytics-wrapped main content, navigation,
 * the about dialog and the terms screen, so callers can hand them over as content slots. Each
 * lambda reads its inputs only when it is composed, so the header and dialog pick up whatever
 * state their host holds at that moment.
 */
package adblock

import about.AboutDialogHost
import analytics.LocalAnalytics
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.evbeno.android.R
import com.evbeno.features.main.MainActivity
import spacing.LocalSpacing
import typography.LocalTypography

internal fun homeHeaderContent(host: HomeHeaderHost): @Composable () -> Unit = {
    HomeHeaderComposables(host.state)
}

/**
 * Wrapping MainContent lets everything composed inside read analytics through
 * LocalAnalytics.
 */
internal fun MainActivity.analyticsContent(): @Composable () -> Unit = {
    CompositionLocalProvider(LocalAnalytics provides analytics) {
        MainContent()
    }
}

internal fun navigationContent(navController: NavHostController): @Composable () -> Unit = {
    NavHost(navController = navController, startDestination = StartRoute::class) {
        homeGraph(navController)
    }
}

internal fun aboutDialogContent(host: AboutDialogHost): @Composable () -> Unit = {
    AboutDialogComposables(host.state)
}

// Terms title and message laid out inside the scaffold's padding.
internal fun termsContent(paddingValues: PaddingValues): @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .padding(LocalSpacing.current.contentPadding),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.itemSpacing),
    ) {
        Text(stringResource(R.string.terms_title), style = LocalTypography.current.title)
        Text(stringResource(R.string.terms_message), style = LocalTypography.current.body)
        // The agreement actions follow the title and message, separated by the same item spacing.
        TermsAgreementActions()
    }
}
