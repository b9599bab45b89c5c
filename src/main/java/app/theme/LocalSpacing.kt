package app.theme

/** The app spacing local under the name app/disclaimer reads. */
val LocalSpacing get() = spacing.LocalAppSpacing
