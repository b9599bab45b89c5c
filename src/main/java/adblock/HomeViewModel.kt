/*
 * Keeps the home screen's state in one MutableStateFlow, fed by use-case flows. Init launches four
 * coroutines in viewModelScope: terms answers go to onTermsAgreementChanged, snooze duration and
 * ad-blocking state are copied into HomeState, and reanimateAdBlockerUseCase runs once. Each write
 * goes through update with copy, so concurrent writers replace only their own fields. Readers
 * collect uiState.
 */
package adblock

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.continuation.ObserveTermsAgreementStateUseCase
import app.util.DispatcherProvider
import app.survey.SurveyRepositoryCarrier as IsSurveyDismissedUseCase
import survey.SurveyRepositoryHolder as HandleSurveyRequestedUseCase
import survey.SurveyRepositoryWrapper as SurveyNeededUseCase
import suspend.continuation.ObserveAdBlockingStateUseCase
import suspend.continuation.ObserveRemainingSnoozeDurationUseCase
import suspend.continuation.ReanimateAdBlockerUseCase
import suspend.continuation.StartAdBlockingUseCase
import terms.TermsAgreementState
import timber.log.Timber

class HomeViewModel(
    val observeAdBlockingStateUseCase: ObserveAdBlockingStateUseCase,
    val startAdBlockingUseCase: StartAdBlockingUseCase,
    val reanimateAdBlockerUseCase: ReanimateAdBlockerUseCase,
    val observeTermsAgreementStateUseCase: ObserveTermsAgreementStateUseCase,
    val surveyNeededUseCase: SurveyNeededUseCase,
    val handleSurveyRequestedUseCase: HandleSurveyRequestedUseCase,
    val observeRemainingSnoozeDurationUseCase: ObserveRemainingSnoozeDurationUseCase,
    val isSurveyDismissedUseCase: IsSurveyDismissedUseCase,
) : ViewModel() {

    /**
     * Starts from HomeState()'s defaults until the collectors launched in init emit.
     */
    val mutableUiState = MutableStateFlow(HomeState())
    /**
     * Read-only view of mutableUiState that readers collect.
     */
    val uiState = mutableUiState.asStateFlow()

    // Emits whenever the stored answer says that the terms have not been agreed to. It reads the
    // store, not uiState, whose placeholder would send an agreed user to the terms at each start.
    val termsDeclinedFlow: Flow<Boolean> =
        observeTermsAgreementStateUseCase().map { it == TermsAgreementState.Agreed }.filter { !it }

    /**
     * The four launches run independently; a collector whose flow never completes keeps running
     * until viewModelScope is cancelled.
     */
    init {
        viewModelScope.launch {
            observeTermsAgreementStateUseCase().collect { onTermsAgreementChanged(it) }
        }
        viewModelScope.launch {
            reanimateAdBlockerUseCase()
        }
        viewModelScope.launch {
            observeRemainingSnoozeDurationUseCase().collect { duration ->
                Timber.d("Remaining snooze duration: $duration")
                mutableUiState.update { it.copy(snoozeDuration = duration) }
            }
        }
        viewModelScope.launch {
            observeAdBlockingStateUseCase().collect { adBlockingState ->
                Timber.d("AdBlockingState: $adBlockingState")
                mutableUiState.update { it.copy(adBlockingState = adBlockingState) }
            }
        }
    }

    /** The settings store that holds the terms answer (read by collectConsentFlow). */
    val termsAgreementSource: Lazy<DispatcherProvider> = lazyOf(observeTermsAgreementStateUseCase.dispatcherProvider)

    fun onTermsAgreementChanged(agreed: TermsAgreementState) {
        // Only Undefined counts as not onboarded: any other answer, including one that is not
        // Agreed, sets isOnboardingCompleted to true, while termsDeclinedFlow still emits for that
        // non-Agreed answer.
        mutableUiState.update { it.copy(termsAgreementState = agreed, isOnboardingCompleted = agreed != TermsAgreementState.Undefined) }
    }

    fun onSurveyRequested() {
        // Launched in viewModelScope, so the caller returns at once and the request is cancelled
        // if the view model is cleared.
        viewModelScope.launch {
            handleSurveyRequestedUseCase()
        }
    }
}
