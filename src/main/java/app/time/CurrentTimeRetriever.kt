package app.time

import kotlinx.datetime.Instant

/** Tells the current instant; the use cases read the clock only through it. */
fun interface CurrentTimeRetriever {
    fun now(): Instant
}
