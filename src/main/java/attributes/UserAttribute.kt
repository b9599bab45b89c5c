package attributes

import app.analytics3.PropertiesProvider

/** A user property that a state change sets: OptIn turns "Opt In" off when the VPN access is revoked. */
enum class UserAttribute(private val properties: Map<String, Any>) : PropertiesProvider {
    OptIn(mapOf("Opt In" to false));

    override fun getProperties(): Map<String, Any> = properties
}
