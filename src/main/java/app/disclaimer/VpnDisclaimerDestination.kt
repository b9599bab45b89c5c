package app.disclaimer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Navigation destination VpnDisclaimerDestination. */
@Serializable
@SerialName("com.evbeno.features.home.ui.disclaimer.VpnDisclaimerDestination")
data object VpnDisclaimerDestination
