package survey

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The user survey invitation sheet. */
@Serializable
@SerialName("com.evbeno.features.survey.ui.SurveyDestination")
object SurveyDestination
