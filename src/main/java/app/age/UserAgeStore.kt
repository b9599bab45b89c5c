package app.age

import android.content.SharedPreferences
import kotlinx.datetime.Instant

/** Keeps the first-seen moment in shared preferences, so it survives restarts. */
class UserAgeStore(private val preferences: SharedPreferences) : UserAgeRepository {
    @Synchronized
    override fun firstSeen(now: Instant): Instant {
        val stored = preferences.getLong("firstSeenMs", -1L)
        if (stored >= 0) return Instant.fromEpochMilliseconds(stored)
        preferences.edit().putLong("firstSeenMs", now.toEpochMilliseconds()).apply()
        return now
    }
}
