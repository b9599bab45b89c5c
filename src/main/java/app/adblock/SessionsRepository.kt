package app.adblock

import blocker.model.EvbeNoSession
import kotlinx.datetime.Instant

/** The finished VPN sessions, also read back by time. */
interface SessionsRepository : repository.SessionsRepository {

    /** The sessions that overlap [start]..[end]. */
    suspend fun getSessionsInRangeAsList(start: Instant, end: Instant): List<EvbeNoSession>
}
