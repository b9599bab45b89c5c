package repository

import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

/** The blocking session that runs now, if any (SessionStartStore). */
interface LiveSessionRepository {
    fun current(): Flow<LiveSession?>

    fun getLiveSessionAsFlow(): Flow<LiveSession?> = current()

    suspend fun start(at: Instant)

    suspend fun clear()
}

data class LiveSession(val start: Instant)

typealias SessionStartRepository = LiveSessionRepository
