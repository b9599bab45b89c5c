package adblock

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import app.ui.theme.AppTheme
import blocker.model.ConnectedState
import com.evbeno.android.R
import terms.LocalTermsActions
import terms.TermsDialogActions

/** Holds the home state that the home header shows. */
class HomeHeaderHost(val state: HomeState)

/** The home header: the blocking status as a title. */
@Composable
fun HomeHeaderComposables(state: HomeState) {
    val on = state.adBlockingState.status is ConnectedState
    Text(stringResource(if (on) R.string.home_status_on else R.string.home_status_off), style = AppTheme.typography.title)
}

/** The agree and disagree buttons for the terms actions of the screen being shown. */
@Composable
fun TermsAgreementActions() {
    TermsDialogActions(LocalTermsActions.current)
}
