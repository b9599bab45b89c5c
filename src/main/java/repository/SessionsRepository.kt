package repository

import kotlinx.datetime.Instant

/** The finished blocking sessions. */
interface SessionsRepository {
    suspend fun saveSession(start: Instant, end: Instant)
}
