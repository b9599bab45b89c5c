package app.blocking

/** The ad blocker as the home use cases see it. */
typealias AdBlocker = app.adblock.AdBlocker
