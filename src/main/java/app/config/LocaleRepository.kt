package app.config

/** The device locale source handed to the blocking report. */
interface LocaleRepository
