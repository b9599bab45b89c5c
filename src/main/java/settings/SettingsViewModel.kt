/*
 * Builds the settings screen state once, in the constructor, from the app config and app
 * information, and keeps it in a MutableStateFlow exposed read-only as state. isPermissionDisabled
 * starts false and debugInformation null. The loadLocale work launched in init runs in
 * viewModelScope, so it is cancelled with the view model.
 */
package settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.AppConfigRepository
import app.config.AppInformationRepository
import app.debug.usecase.DebugInformationUseCase
import com.evbeno.android.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The settings screen's state: the store link to share, the build's environment and, once
 * loaded, the debug information.
 */
class SettingsViewModel(
    val providers: DebugInformationUseCase,
    appConfigRepository: AppConfigRepository,
    appInformationRepository: AppInformationRepository,
) : ViewModel() {
    /**
     * The share link is the configured store URL with the package name of the R class appended to
     * it.
     */
    val stateFlow = MutableStateFlow(
        SettingsState(
            debugInformation = null,
            appStoreLink = appConfigRepository.getAppConfig().storeUrl + R::class.java.`package`!!.name,
            environment = appInformationRepository.getAppInfo().env,
            isPermissionDisabled = false,
        )
    )
    val state = stateFlow.asStateFlow()

    init {
        viewModelScope.launch { loadLocale(this@SettingsViewModel) }
    }
}
