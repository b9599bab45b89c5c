package app.flow

import kotlin.time.Duration

/** Source form of ShowAfter.java: a rate-us wait, kept as a Duration. */
data class ShowAfter(val duration: Duration)
