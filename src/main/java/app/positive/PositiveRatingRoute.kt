package app.positive

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Navigation destination PositiveRatingRoute. */
@Serializable
@SerialName("com.evbeno.features.rateus.ui.leavereview.LeaveReviewDestination")
data object PositiveRatingRoute
