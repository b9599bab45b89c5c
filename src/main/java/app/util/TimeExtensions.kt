package app.util

import app.time.CurrentTimeRetriever
import kotlinx.datetime.Instant

/** The current instant as [timeRetriever] tells it. */
fun Instant.Companion.now(timeRetriever: CurrentTimeRetriever): Instant = timeRetriever.now()
