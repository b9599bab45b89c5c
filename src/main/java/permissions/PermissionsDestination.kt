package permissions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Navigation destination PermissionsDestination. */
@Serializable
@SerialName("com.evbeno.features.permission.presentation.PermissionsDestination")
data object PermissionsDestination
