package notifications

/** The notifications popup: the permission-modals sheet under the name Home's callers use. */
typealias NotificationsPopupDestination = permissions.PermissionModalsDestination
