package app.typography

/** The app typography local under the name the sheet bodies read. */
val LocalAppTypography get() = typography.LocalAppTypography
