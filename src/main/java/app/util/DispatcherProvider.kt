/*
 * Keeps the user's terms agreement answer as a string preference. Saving writes the enum name on
 * the io dispatcher, and reading maps the stored name back to the enum, emitting only when that
 * value changes.
 */
package app.util

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import terms.TermsAgreementState

/**
 * The app's settings DataStore with the dispatcher its writes run on. The terms use cases and
 * StatusRepositories read and write the user's answers through it.
 */
class DispatcherProvider(
    val dataStore: DataStore<Preferences>,
    val io: CoroutineDispatcher = Dispatchers.IO,
) {
    /**
     * A missing key gives Undefined, while a stored string that is not a constant name makes
     * valueOf throw IllegalArgumentException.
     */
    fun toTermsAgreementState(preferences: Preferences): TermsAgreementState =
        preferences[TERMS_AGREEMENT_KEY]?.let { TermsAgreementState.valueOf(it) } ?: TermsAgreementState.Undefined

    /**
     * distinctUntilChanged drops the emissions caused by edits to other keys that leave this state
     * as it was.
     */
    fun termsAgreementState(): Flow<TermsAgreementState> =
        dataStore.data.map { toTermsAgreementState(it) }.distinctUntilChanged()

    suspend fun saveTermsAgreementState(state: TermsAgreementState) {
        withContext(io) { dataStore.edit { it[TERMS_AGREEMENT_KEY] = state.name } }
    }

    companion object {
        val TERMS_AGREEMENT_KEY = stringPreferencesKey("terms_agreement_state")
    }
}
