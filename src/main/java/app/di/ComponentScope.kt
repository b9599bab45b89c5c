package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import dagger.internal.LazyClassKeyMap
import javax.inject.Provider

/**
 * The view-model component: one per created view model, holding its SavedStateHandle. Its map
 * keys each view model by its class name, as the factory looks it up.
 */
class ComponentScope(
    val component: ApplicationComponent,
    val savedStateHandle: SavedStateHandle,
) : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    fun debugInformationUseCase() = app.debug.usecase.DebugInformationUseCase(
        component.appInformationRepository.get(), component.deviceInformationRepositoryProvider.get())

    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
        LazyClassKeyMap.of(viewModelNames.withIndex().associate { (index, name) ->
            name to Provider { ServiceProvider(component, this, index).get() as ViewModel }
        })

    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    companion object {
        /** ServiceProvider's view models, in the order of its indexes. */
        val viewModelNames = listOf(
            "app.about.AboutViewModel",
            "adblock.HomeViewModel",
            "app.licenses.LicensesViewModel",
            "app.ui3.BootstrapViewModel",
            "options.OptionsViewModel",
            "app.permissions.BatteryOptimizationViewModel",
            "tordalin.RateUsFeedbackViewModel",
            "app.ratings.RatingsViewModel",
            "settings.SettingsViewModel",
            "app.snooze.SnoozeViewModel",
            "app.onboarding.TermsViewModel",
            "app.vpn.survey.VpnOffSurveyViewModel",
            "ui.player.PlayerViewModel",
        )
    }
}
