package app.provider

/** Built by the DI code (id 6); no member of it is called. */
class AnalyticsInitializer
