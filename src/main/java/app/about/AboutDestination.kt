package app.about

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Navigation destination AboutDestination. */
@Serializable
@SerialName("com.evbeno.features.settings.ui.about.AboutDestination")
data object AboutDestination

/** The name SettingsClickHandler navigates to for About: the About destination itself. */
typealias AboutNavigationGraph = AboutDestination
