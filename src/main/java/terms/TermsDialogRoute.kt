/*
 * Shows the terms content as a dialog sheet and turns its answer into a navigation result. close
 * stores TermsDialogResult with the given answer, then pops the sheet; the result is set before
 * the pop. Link taps go to TermsDialogCallback with the activity found from the composition
 * context. The system bars are hidden through an effect tied to that activity.
 */
package terms

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import app.onboarding.TermsActions
import app.ui.compose.UiHelper.setResult

/**
 * The terms dialog sheet: hides the system bars while shown, opens links in the browser, and
 * hands TermsDialogResult(agreed) back to the opener before closing.
 */
@Composable
fun TermsDialogRoute(navController: NavController) {
    val context = LocalContext.current
    // The context must lead to an Activity through its ContextWrapper chain; remembering the
    // result per context avoids walking the chain on every recomposition.
    val activity = remember(context) { context.findActivity() }
    // hideSystemBars must return the effect's disposal, since DisposableEffect requires one; the
    // effect runs again only if the activity changes.
    DisposableEffect(activity) { hideSystemBars(activity) }
    // Keyed on navController, so the actions and their close function are built once per
    // controller.
    val actions = remember(navController) {
        fun close(agreed: Boolean) {
            navController.setResult(TermsDialogResult.serializer(), TermsDialogResult(agreed))
            navController.popBackStack()
        }
        TermsActions(
            onUrlClick = { TermsDialogCallback(activity, it) },
            onDisagreeClick = { close(false) },
            onAgreeButtonClick = { close(true) },
        )
    }
    TermsDialogContent(actions)
}

/**
 * Unwraps baseContext step by step until an Activity is reached; tailrec turns the recursion into
 * a loop.
 */
private tailrec fun Context.findActivity(): Activity =
    this as? Activity ?: (this as ContextWrapper).baseContext.findActivity()
