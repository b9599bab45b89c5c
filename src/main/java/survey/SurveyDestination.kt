package survey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Navigation destination SurveyDestination. */
@Serializable
@SerialName("com.evbeno.features.survey.ui.SurveyDestination")
data object SurveyDestination
