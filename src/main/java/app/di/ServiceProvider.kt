package app.di

import adblock.HomeViewModel
import app.about.AboutViewModel
import app.analytics3.AnalyticsListener
import app.battery.BatteryOptimizationEvents
import app.battery.BatteryOptimizationUseCase
import app.blocking.AdBlocker
import app.blocking.RetentionDateChecker
import app.config.AppConfigRepository
import app.config.AppInformationRepository
import app.continuation.AgreeUseCase
import app.continuation.DisagreeUseCase
import app.continuation.ObserveTermsAgreementStateUseCase
import app.feature.FeatureConfigState
import app.feature.FeatureStateStore
import app.feature.ToggleFeatureUseCase
import app.licenses.LicensesViewModel
import app.location.CountryCodeFetcher
import app.onboarding.TermsViewModel
import app.permissions.BatteryOptimizationViewModel
import app.rating.FeedbackRepository
import app.ratings.RatingsViewModel
import app.reports.SurveyReportRepository
import app.repository.BlockedHostsRepository
import app.repository.LiveSessionRepository
import app.repository.SessionsRepository
import app.repository.StateRepository
import app.session2.RestartScheduler
import app.session2.SessionManager
import app.snooze.SnoozeViewModel
import app.status.sync.StatusRepositories
import app.survey.SurveyRepositoryAdapter
import app.survey.SurveyRepositoryCarrier
import app.survey.SurveyReportSubmitter
import app.ui3.BootstrapViewModel
import app.util.DispatcherProvider
import app.util.UserIdProvider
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
import survey.SurveyRepository
import survey.SurveyRepositoryHolder
import survey.SurveyRepositoryWrapper
import ui.player.PlayerViewModel

/**
 * Builds one of thirteen view models chosen by index, 0 to 12; any other index throws
 * AssertionError carrying the index. Dependencies come from the application component and from the
 * scope's component.
 */
class ServiceProvider(
    val component: ApplicationComponent,
    val scope: ComponentScope,
    val index: Int
) : Provider<Any> {
    /**
     * Each call constructs a fresh view model and fresh use case objects around it; only what the
     * component providers return may be shared. Every cast throws ClassCastException if a provider
     * yields another type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any =
        when (index) {
            0 -> AboutViewModel(component.appInformationRepository.get() as AppInformationRepository)
            // The three ad blocker use cases each call adBlocker.get() separately, as the three
            // survey wrappers do with surveyRepository.get(); whether they share one instance
            // depends on how those providers are scoped.
            1 -> scope.component.let {
                HomeViewModel(
                    ObserveAdBlockingStateUseCase(with(it) { adBlocker.get() as AdBlocker }),
                    StartAdBlockingUseCase(with(it) { adBlocker.get() as AdBlocker }),
                    ReanimateAdBlockerUseCase(with(it) { adBlocker.get() as AdBlocker }),
                    ObserveTermsAgreementStateUseCase(with(it) { dispatcherProvider.get() as DispatcherProvider }),
                    SurveyRepositoryWrapper(with(it) { surveyRepository.get() as SurveyRepository }),
                    SurveyRepositoryHolder(with(it) { surveyRepository.get() as SurveyRepository }),
                    ObserveRemainingSnoozeDurationUseCase(
                        with(it) { stateRepository.get() as StateRepository },
                        with(it) { retentionDateChecker.get() as RetentionDateChecker }
                    ),
                    SurveyRepositoryCarrier(with(it) { surveyRepository.get() as SurveyRepository })
                )
            }

            // Indexes 2, 7 and 12 take no dependencies.
            2 -> LicensesViewModel()
            3 -> scope.component.let {
                BootstrapViewModel(
                    StatusRepositories(
                        with(it) { dispatcherProvider.get() as DispatcherProvider },
                        with(it) { retentionDateChecker.get() as RetentionDateChecker },
                        with(it) { analyticsListener.get() as AnalyticsListener },
                        with(it) { featureStateStore.get() as FeatureStateStore },
                        with(it) { stateRepository.get() as StateRepository }
                    )
                )
            }

            4 -> scope.component.let {
                OptionsViewModel(
                    FeatureConfigState(with(it) { featureStateStore.get() as FeatureStateStore }),
                    ToggleFeatureUseCase(
                        with(it) { featureStateStore.get() as FeatureStateStore },
                        with(it) { analyticsListener.get() as AnalyticsListener }
                    )
                )
            }

            5 -> scope.component.let {
                BatteryOptimizationViewModel(
                    component.batteryOptimizationUseCase.get() as BatteryOptimizationUseCase,
                    BatteryOptimizationEvents(it.applicationModule.context)
                )
            }

            // The scope's focus callbacks are passed straight through, and
            // debugInformationUseCase() is called on every construction, as it is for index 8.
            6 -> scope.component.let {
                RateUsFeedbackViewModel(
                    scope.focusCallbacks,
                    FeedbackSender(
                        with(it) { feedbackRepository.get() as FeedbackRepository },
                        scope.debugInformationUseCase(),
                        with(it) { userIdProvider.get() as UserIdProvider }
                    )
                )
            }

            7 -> RatingsViewModel()
            8 -> scope.component.let {
                SettingsViewModel(
                    scope.debugInformationUseCase(),
                    component.appConfigRepository.get() as AppConfigRepository,
                    component.appInformationRepository.get() as AppInformationRepository
                )
            }

            // SessionManager takes nine collaborators; the analytics listener is fetched once for
            // it and once more for the view model itself.
            9 -> scope.component.let {
                SnoozeViewModel(
                    SessionManager(
                        with(it) { restartScheduler.get() as RestartScheduler },
                        with(it) { stateRepository.get() as StateRepository },
                        with(it) { adBlocker.get() as AdBlocker },
                        with(it) { retentionDateChecker.get() as RetentionDateChecker },
                        with(it) { liveSessionRepository.get() as LiveSessionRepository },
                        with(it) { sessionsRepository.get() as SessionsRepository },
                        with(it) { analyticsListener.get() as AnalyticsListener },
                        with(it) { blockedHostsRepository.get() as BlockedHostsRepository },
                        with(it) { featureStateStore.get() as FeatureStateStore }
                    ),
                    component.analyticsListener.get() as AnalyticsListener
                )
            }

            // AgreeUseCase receives analytics as well as a dispatcher; DisagreeUseCase receives a
            // dispatcher only.
            10 -> scope.component.let {
                TermsViewModel(
                    AgreeUseCase(
                        with(it) { dispatcherProvider.get() as DispatcherProvider },
                        with(it) { analyticsListener.get() as AnalyticsListener }
                    ),
                    DisagreeUseCase(
                        scope.component.dispatcherProvider.get() as DispatcherProvider
                    )
                )
            }

            // CountryCodeFetcher is built from the application context on each call, so every
            // submitter carries its own fetcher.
            11 -> scope.component.let {
                VpnOffSurveyViewModel(
                    SurveyRepositoryAdapter(with(it) { surveyRepository.get() as SurveyRepository }),
                    component.analyticsListener.get() as AnalyticsListener,
                    SurveyReportSubmitter(
                        with(it) { surveyReportRepository.get() as SurveyReportRepository },
                        with(it) { appInformationRepository.get() as AppInformationRepository },
                        CountryCodeFetcher(it.applicationModule.context)
                    )
                )
            }

            12 -> PlayerViewModel()
            else -> throw AssertionError(index)
        }
}
