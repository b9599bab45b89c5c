package analytics.event

/** A granted permission; [value] is its name in the "SP Permissions" super property. */
data class PermissionEntry(val value: String)
