package app.time

/** The rate-us clock, in epoch milliseconds. */
fun interface TimeProvider {
    fun now(): Long
}
