// shared-gap: permissions (issue 9)
package permissions

/** The name SettingsClickHandler's "complete setup" navigates to: the permissions screen. */
typealias PermissionsNavigationGraph = PermissionsDestination
