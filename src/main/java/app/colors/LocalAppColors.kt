package app.colors

/** The app colours local under the name the sheet bodies read. */
val LocalAppColors get() = colors.LocalAppColors
