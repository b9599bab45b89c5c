package survey

import kotlinx.coroutines.flow.Flow

/**
 * What the user did with the survey invitation, and whether the VPN-off survey may still be shown.
 */
interface SurveyRepository {
    fun observeSurveyRequested(): Flow<Boolean>

    suspend fun setSurveyRequested()

    fun observeSurveyDismissed(): Flow<Boolean>

    suspend fun setSurveyDismissed()

    fun observeVpnOffSurveysEnabled(): Flow<Boolean>

    suspend fun turnOffVpnOffSurveys()
}
