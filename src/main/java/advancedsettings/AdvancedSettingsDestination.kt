package advancedsettings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Navigation destination AdvancedSettingsDestination. */
@Serializable
@SerialName("com.evbeno.features.advancedsettings.ui.AdvancedSettingsDestination")
data object AdvancedSettingsDestination
