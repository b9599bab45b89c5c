package permissions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Navigation destination PermissionModalsDestination. */
@Serializable
@SerialName("com.evbeno.features.permission.presentation.PermissionModalsDestination")
data object PermissionModalsDestination
