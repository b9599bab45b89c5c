package adblock

/** The destinations Home's coordinator opens by key. */
object Destination {
    /** The permissions screen. */
    val Permissions get() = permissions.PermissionsDestination
}

/** The advanced-settings screen under the name Home's coordinator uses. */
typealias AdvancedSettingsDestination = advancedsettings.AdvancedSettingsDestination
