package youtube

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Navigation destination YouTubeTutorialDestination. */
@Serializable
@SerialName("com.evbeno.features.youtube.ui.tutorial.YouTubeTutorialDestination")
data object YouTubeTutorialDestination
