package app.provider

import app.config.LocaleRepository

/** The locale source that the blocking report reads (id 6). */
class AnalyticsInitializer : LocaleRepository
