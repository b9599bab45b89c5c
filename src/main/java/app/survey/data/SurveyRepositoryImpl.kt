/*
 * Stores three survey flags as preference booleans: reads map the store's data stream with a
 * per-flag default, and writes set one key on the given dispatcher.
 */
package app.survey.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import survey.SurveyRepository

/** Keeps the survey answers in the settings DataStore; writes run on [dispatcher]. */
class SurveyRepositoryImpl(
    private val dataStore: DataStore<Preferences>,
    val dispatcher: CoroutineDispatcher,
) : SurveyRepository {
    /**
     * A missing key reads as the default, and distinctUntilChanged drops emissions where other
     * keys changed but this flag did not.
     */
    private fun flag(key: Preferences.Key<Boolean>, default: Boolean) =
        dataStore.data.map { it[key] ?: default }.distinctUntilChanged()

    private suspend fun set(key: Preferences.Key<Boolean>, value: Boolean) {
        // DataStore applies each edit as one read-modify-write transaction; withContext only picks
        // the dispatcher the call runs on.
        withContext(dispatcher) { dataStore.edit { it[key] = value } }
    }

    override fun observeSurveyRequested(): Flow<Boolean> = flag(SURVEY_REQUESTED, false)

    override suspend fun setSurveyRequested() = set(SURVEY_REQUESTED, true)

    override fun observeSurveyDismissed(): Flow<Boolean> = flag(SURVEY_DISMISSED, false)

    override suspend fun setSurveyDismissed() = set(SURVEY_DISMISSED, true)

    /**
     * Defaults to true: VPN-off surveys stay on until turnOffVpnOffSurveys writes false, and no
     * method here writes true back.
     */
    override fun observeVpnOffSurveysEnabled(): Flow<Boolean> = flag(VPN_OFF_SURVEYS_ENABLED, true)

    override suspend fun turnOffVpnOffSurveys() = set(VPN_OFF_SURVEYS_ENABLED, false)

    companion object {
        val SURVEY_REQUESTED = booleanPreferencesKey("survey_requested")
        val SURVEY_DISMISSED = booleanPreferencesKey("survey_dismissed")
        val VPN_OFF_SURVEYS_ENABLED = booleanPreferencesKey("vpn_off_surveys_enabled")
    }
}
