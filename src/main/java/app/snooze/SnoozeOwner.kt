package app.snooze

import androidx.navigation.NavController

/** The snooze sheet's navigation: [handle] closes the sheet with its result. */
class SnoozeOwner(@JvmField val handle: NavController)

/** The snooze route's dependency object is SnoozeOwner. */
typealias SnoozeNavigation = SnoozeOwner
