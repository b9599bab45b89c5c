package app.spacing

/** The app spacing local under the name the sheet bodies read. */
val LocalSpacing get() = spacing.LocalAppSpacing
