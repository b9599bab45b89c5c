package app.snooze

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsListener
import app.session2.SessionManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import snooze.SnoozeOption
import timber.log.Timber

/**
 * The snooze sheet: a chosen option stops blocking through the session manager (which schedules
 * the restart), then the state reports the action completed so the sheet closes with its result.
 */
class SnoozeViewModel(
    val sessionManager: SessionManager,
    val analytics: AnalyticsListener,
) : ViewModel() {
    val state = MutableStateFlow(SnoozeState(false))
    val stateFlow = state.asStateFlow()

    fun snooze(option: SnoozeOption) {
        viewModelScope.launch {
            sessionManager.snooze(option).exceptionOrNull()?.let { Timber.e(it, "Snooze failed") }
            state.value = SnoozeState(true)
        }
    }
}
