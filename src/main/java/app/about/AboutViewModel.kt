/*
 * Provides the About screen's state, read from the app information repository.
 */
package app.about

import androidx.lifecycle.ViewModel
import app.config.AppInformationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class AboutViewModel(
    repository: AppInformationRepository,
) : ViewModel() {
    /**
     * The version is read once at construction, and the mutable flow is left unreferenced, so this
     * state never changes.
     */
    val uiState = MutableStateFlow(
        AboutState(
            appVersion = repository.getAppInfo().version,
        ),
    ).asStateFlow()
}
