package app.age

import kotlinx.datetime.Instant

/** Keeps the moment the user was first seen. */
interface UserAgeRepository {
    /** The stored first-seen moment; on the first call [now] is stored and returned. */
    fun firstSeen(now: Instant): Instant
}
