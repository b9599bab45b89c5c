/*
 * Defines the serializable result of accepting the VPN disclaimer.
 */
package app.disclaimer

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evbeno.features.home.ui.disclaimer.VpnDisclaimerResult")
data class VpnDisclaimerResult(@Required val agreed: Boolean = true)
