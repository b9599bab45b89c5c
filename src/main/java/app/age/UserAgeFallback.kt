package app.age

import kotlinx.datetime.Instant

/** Keeps the first-seen moment in memory only, for the life of the process. */
class UserAgeFallback : UserAgeRepository {
    private var firstSeen: Instant? = null

    @Synchronized
    override fun firstSeen(now: Instant): Instant = firstSeen ?: now.also { firstSeen = it }
}
