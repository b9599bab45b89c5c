/*
 * Wraps one map from permission key strings to Boolean flags.
 */
package permissions

data class PermissionsState(
    val permissions: Map<String, Boolean>
)
