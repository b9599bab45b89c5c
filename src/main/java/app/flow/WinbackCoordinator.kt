/*
 * Stores a rate-dialog state in a Preferences DataStore and decides when a dismissed or negative
 * answer may be asked again. A store instance keeps the DataStore in first and the status,
 * timestamp, response and count keys in the other slots. A checker instance keeps the score
 * repository, clock, store instance and logger. runWinbackCheck reads the store's state, then
 * clears the score and resets the status to Pending once the delay has passed.
 */
package app.flow

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.core.UserAnswer
import app.time.TimeProvider
import app.tracking.ScoreRepository
import dialog.ConfigProvider
import dialog.DialogState
import dialog.DialogStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** Holder of loosely typed slots; each use interprets the slots in its own way. */
class WinbackCoordinator {
    var fifth: Any? = null
    var first: Any? = null
    var second: Any? = null
    var third: Any? = null
    var fourth: Any? = null


    constructor() {}

    /** The dialog state, read from the DataStore in first with the keys in the other slots. */
    val state: Flow<DialogState>
        get() = (first as DataStore<Preferences>).data.map { readState(this, it) }

    /** Writes transform's result over the stored dialog state. A null response is left as stored. */
    suspend fun update(transform: (DialogState) -> DialogState) {
        (first as DataStore<Preferences>).edit { prefs ->
            val updated = transform(readState(this, prefs))
            // Every update writes these fields, so entries that were missing are stored as the
            // defaults readState supplied.
            prefs[second as Preferences.Key<Int>] = updated.dialogStatus.code
            prefs[third as Preferences.Key<Long>] = updated.updatedAt
            prefs[fifth as Preferences.Key<Int>] = updated.winbackCount
            updated.response?.let { prefs[fourth as Preferences.Key<Int>] = it.code }
        }
    }

    suspend fun runWinbackCheck(): Result<Unit> = runCatching {
        val settings = fourth as WinbackCoordinator
        val data = (settings.first as DataStore<Preferences>).data
        val state = data.map { readState(settings, it) }.first()
        // A state that is not Shown ends the check successfully without changes.
        if (state.dialogStatus != DialogStatus.Shown) {
            (fifth as Logger).info("Rate dialog is not shown, skipping win back check")
            return@runCatching
        }
        val response = state.response
        // A failed check throws IllegalStateException, which runCatching turns into a failed
        // Result; an unmet delay is reported the same way.
        check(response != null && (response == UserAnswer.Dismissed || response == UserAnswer.Negative))
        third as ConfigProvider
        val stage = state.winbackCount
        // winbackCount 0 means no delay, 1 means seven days, 2 means 180 days, and 3 or more
        // disables winback.
        val delay: Any = when (stage) {
            0 -> NoWinbackDelay
            1 -> WinbackAfter(7.toDuration(DurationUnit.DAYS))
            2 -> WinbackAfter(180.toDuration(DurationUnit.DAYS))
            else -> WinbackDisabled
        }
        // Example: at stage 1 with updatedAt 0 and now at 691,200,000 ms, eight days, the elapsed
        // time exceeds 604,800,000 ms, so the conditions are met.
        val conditionsMet = when (delay) {
            NoWinbackDelay -> true
            WinbackDisabled -> false
            is WinbackAfter -> {
                (second as TimeProvider).now() - state.updatedAt > delay.period.inWholeMilliseconds
            }
            else -> throw NoWhenBranchMatchedException()
        }
        check(conditionsMet)
        (fifth as Logger).info("Winback Conditions are met Resetting score and state")
        val repository = first as ScoreRepository
        // The score is removed before the status reset, so if the second edit fails the score
        // stays cleared; the copy keeps updatedAt, response and count.
        repository.dataStore.edit { it.remove(repository.scoreKey) }
        val target = fourth as WinbackCoordinator
        target.update { it.copy(dialogStatus = DialogStatus.Pending) }
    }

    companion object {
        @JvmStatic
        fun readState(coordinator: WinbackCoordinator, preferences: Preferences): DialogState {
            // Missing entries default to Pending, no response, count 0 and timestamp 0; a stored
            // code with no matching entry makes first() throw NoSuchElementException.
            val number = preferences.get(coordinator.second as Preferences.Key<*>) as Int?
            val status = if (number != null) {
                DialogStatus.entries.first { it.code == number }
            } else {
                null
            }
            val responseNumber = preferences.get(coordinator.fourth as Preferences.Key<*>) as Int?
            val response = if (responseNumber != null) {
                UserAnswer.entries.first { it.code == responseNumber }
            } else {
                null
            }
            val count = (preferences.get(coordinator.fifth as Preferences.Key<*>) as Int?) ?: 0
            val timestamp = (preferences.get(coordinator.third as Preferences.Key<*>) as Long?) ?: 0L
            return DialogState(timestamp, status ?: DialogStatus.Pending, response, count)
        }
    }
}
