package leavereview

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The rate-us sheet that asks a happy user for a store review. */
@Serializable
@SerialName("com.evbeno.features.rateus.ui.leavereview.LeaveReviewDestination")
object LeaveReviewDestination
