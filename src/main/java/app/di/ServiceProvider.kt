/*
 * Builds view models on demand as a javax.inject Provider whose integer index picks which one of
 * thirteen view models each get() call returns, with any other index failing with an
 * AssertionError. Most branches read their dependencies through scope.component, while a few also
 * read component directly, so both sources must be populated before get() is called. The use
 * cases, helper objects and wrappers that each view model needs are constructed inline around
 * provider results. Only index 6 needs scope.savedStateHandle, and indices 6 and 8 call
 * scope.debugInformationUseCase(). The result is typed Any, so the caller casts it to the view
 * model type that matches its index.
 */
package app.di

import adblock.HomeViewModel
import app.about.AboutViewModel
import app.battery.BatteryOptimizationEvents
import app.continuation.AgreeUseCase
import app.continuation.DisagreeUseCase
import app.continuation.ObserveTermsAgreementStateUseCase
import app.feature.FeatureConfigState
import app.feature.ToggleFeatureUseCase
import app.licenses.LicensesViewModel
import app.location.CountryCodeFetcher
import app.onboarding.TermsViewModel
import app.permissions.BatteryOptimizationViewModel
import app.ratings.RatingsViewModel
import app.session2.SessionManager
import app.snooze.SnoozeViewModel
import app.status.sync.StatusRepositories
import app.survey.SurveyRepositoryAdapter
import app.survey.SurveyRepositoryCarrier
import app.survey.SurveyReportSubmitter
import app.ui3.BootstrapViewModel
import app.vpn.survey.VpnOffSurveyViewModel
import feedback.FeedbackSender
import javax.inject.Provider
import options.OptionsViewModel
import tordalin.RateUsFeedbackViewModel
import settings.SettingsViewModel
import suspend.continuation.ObserveAdBlockingStateUseCase
import suspend.continuation.ObserveRemainingSnoozeDurationUseCase
import suspend.continuation.ReanimateAdBlockerUseCase
import suspend.continuation.StartAdBlockingUseCase
import survey.SurveyRepositoryHolder
import survey.SurveyRepositoryWrapper
import ui.player.PlayerViewModel

/**
 * The index is fixed at construction, so one instance always yields the same view model type,
 * while every get() call still yields a new object.
 */
class ServiceProvider(
    val component: ApplicationComponent,
    val scope: ComponentScope,
    val index: Int
) : Provider<Any> {
    /**
     * Each call constructs a fresh view model and fresh use case objects around it; only what the
     * component providers return may be shared.
     */
    override fun get(): Any =
        when (index) {
            // Index 0 reads appInformationRepository from component, not from scope.component.
            0 -> AboutViewModel(component.appInformationRepository.get())
            // adBlocker.get() is called once per use case, and surveyRepository.get() once per
            // survey wrapper; whether these receive one shared instance depends on how those
            // providers are scoped.
            1 -> scope.component.let {
                HomeViewModel(
                    ObserveAdBlockingStateUseCase(with(it) { adBlocker.get() }),
                    StartAdBlockingUseCase(with(it) { adBlocker.get() }),
                    ReanimateAdBlockerUseCase(with(it) { adBlocker.get() }),
                    ObserveTermsAgreementStateUseCase(with(it) { dispatcherProvider.get() }),
                    SurveyRepositoryWrapper(with(it) { surveyRepository.get() }),
                    SurveyRepositoryHolder(with(it) { surveyRepository.get() }),
                    ObserveRemainingSnoozeDurationUseCase(
                        with(it) { stateRepository.get() },
                        with(it) { retentionDateChecker.get() }
                    ),
                    SurveyRepositoryCarrier(with(it) { surveyRepository.get() })
                )
            }

            2 -> LicensesViewModel()
            // StatusRepositories gathers five component dependencies into the single object
            // BootstrapViewModel takes.
            3 -> scope.component.let {
                BootstrapViewModel(
                    StatusRepositories(
                        with(it) { dispatcherProvider.get() },
                        with(it) { retentionDateChecker.get() },
                        with(it) { analyticsListener.get() },
                        with(it) { featureStateStore.get() },
                        with(it) { stateRepository.get() }
                    )
                )
            }

            // FeatureConfigState and ToggleFeatureUseCase are both built on
            // featureStateStore.get(), and only the toggle also receives the analytics listener.
            4 -> scope.component.let {
                OptionsViewModel(
                    FeatureConfigState(with(it) { featureStateStore.get() }),
                    ToggleFeatureUseCase(
                        with(it) { featureStateStore.get() },
                        with(it) { analyticsListener.get() }
                    )
                )
            }

            // The use case comes from component, while the context for BatteryOptimizationEvents
            // comes from scope.component's applicationModule.
            5 -> scope.component.let {
                BatteryOptimizationViewModel(
                    component.batteryOptimizationUseCase.get(),
                    BatteryOptimizationEvents(it.applicationModule.context)
                )
            }

            // savedStateHandle comes from the scope, so this branch relies on the scope carrying
            // one; debugInformationUseCase() is invoked anew for each view model.
            6 -> scope.component.let {
                RateUsFeedbackViewModel(
                    scope.savedStateHandle,
                    FeedbackSender(
                        with(it) { feedbackRepository.get() },
                        scope.debugInformationUseCase(),
                        with(it) { userIdProvider.get() }
                    )
                )
            }

            7 -> RatingsViewModel()
            // Both repositories are read from component, while the debug use case again comes from
            // the scope.
            8 -> scope.component.let {
                SettingsViewModel(
                    scope.debugInformationUseCase(),
                    component.appConfigRepository.get(),
                    component.appInformationRepository.get()
                )
            }

            // SessionManager receives nine dependencies from scope.component, and the view model
            // takes a second analytics listener read straight from component.
            9 -> scope.component.let {
                SnoozeViewModel(
                    SessionManager(
                        with(it) { restartScheduler.get() },
                        with(it) { stateRepository.get() },
                        with(it) { adBlocker.get() },
                        with(it) { retentionDateChecker.get() },
                        with(it) { liveSessionRepository.get() },
                        with(it) { sessionsRepository.get() },
                        with(it) { analyticsListener.get() },
                        with(it) { blockedHostsRepository.get() },
                        with(it) { featureStateStore.get() }
                    ),
                    component.analyticsListener.get()
                )
            }

            // DisagreeUseCase reads dispatcherProvider through scope.component directly rather
            // than through the let parameter, which is the same object.
            10 -> scope.component.let {
                TermsViewModel(
                    AgreeUseCase(
                        with(it) { dispatcherProvider.get() },
                        with(it) { analyticsListener.get() }
                    ),
                    DisagreeUseCase(
                        scope.component.dispatcherProvider.get()
                    )
                )
            }

            // CountryCodeFetcher is built from the application context, and the submitter pairs it
            // with the survey report and app information repositories.
            11 -> scope.component.let {
                VpnOffSurveyViewModel(
                    SurveyRepositoryAdapter(with(it) { surveyRepository.get() }),
                    component.analyticsListener.get(),
                    SurveyReportSubmitter(
                        with(it) { surveyReportRepository.get() },
                        with(it) { appInformationRepository.get() },
                        CountryCodeFetcher(it.applicationModule.context)
                    )
                )
            }

            12 -> PlayerViewModel()
            else -> throw AssertionError(index)
        }
}
