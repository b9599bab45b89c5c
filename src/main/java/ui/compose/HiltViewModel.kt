package ui.compose

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

/**
 * The view model of the current destination, built by the app's view-model component: a
 * navigation entry's own default factory would build it by reflection.
 */
@Composable
inline fun <reified VM : ViewModel> hiltViewModel(): VM {
    val owner = checkNotNull(LocalViewModelStoreOwner.current)
    val activity = LocalContext.current.findActivity()
    val factory = (owner as? NavBackStackEntry)?.let {
        HiltViewModelFactory.createInternal(activity, it, it.arguments, it.defaultViewModelProviderFactory)
    }
    return viewModel(owner, factory = factory)
}

tailrec fun Context.findActivity(): Activity =
    this as? Activity ?: (this as ContextWrapper).baseContext.findActivity()
