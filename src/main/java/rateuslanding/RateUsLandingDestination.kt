package rateuslanding

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Navigation destination RateUsLandingDestination. */
@Serializable
@SerialName("com.evbeno.features.rateus.ui.landing.RateUsLandingDestination")
data object RateUsLandingDestination
