package app.permissions.result

/** The answer to a permission request. */
enum class PermissionResult { Granted, Denied }
