package app.ui.spacing

/** The app's spacing local, read by the terms screens under this package. */
val LocalSpacing get() = spacing.LocalAppSpacing
