/*
 * Bundles the item-click and close callbacks passed to permission composables.
 */
package permissions

data class PermissionsActions(
    val onItemClicked: (String) -> Unit,
    val onCloseClick:()->Unit
)
