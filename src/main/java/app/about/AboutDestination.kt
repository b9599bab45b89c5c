package app.about

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Navigation destination AboutDestination. */
@Serializable
@SerialName("com.evbeno.features.settings.ui.about.AboutDestination")
data object AboutDestination
