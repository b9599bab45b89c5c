package app.permissions

/** What the permissions screen asks for: posting notifications, and the battery optimisation exemption. */
enum class Permission { Notifications, Exemption }
