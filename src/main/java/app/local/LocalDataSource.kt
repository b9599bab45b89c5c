/*
 * Backs both the sessions repository and the whitelist repository with one PoperDatabase. The DAOs
 * store times as epoch milliseconds, and this class converts between those and Instant.
 */
package app.local

import app.adblock.SessionsRepository
import app.database.WhitelistEntry
import blocker.model.EvbeNoSession
import com.evbeno.features.database.PoperDatabase
import database.SessionEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant
import whitelist.WhitelistRepository

/** The sessions and the whitelist kept in the app's database. */
class LocalDataSource(private val database: PoperDatabase) : SessionsRepository, WhitelistRepository {

    /**
     * Converting to epoch milliseconds drops any precision below a millisecond.
     */
    override suspend fun saveSession(start: Instant, end: Instant) =
        database.sessionDao().insert(SessionEntry(start.toEpochMilliseconds(), end.toEpochMilliseconds()))

    /**
     * The DAO query does the range filtering; this only maps each row to a session.
     */
    override suspend fun getSessionsInRangeAsList(start: Instant, end: Instant): List<EvbeNoSession> =
        database.sessionDao()
            .getSessionsInRange(start.toEpochMilliseconds(), end.toEpochMilliseconds())
            .map {
                // The numeric row id becomes the session's string id, so id 42 gives "42".
                EvbeNoSession(
                    it.id.toString(),
                    Instant.fromEpochMilliseconds(it.startMs),
                    Instant.fromEpochMilliseconds(it.endMs))
            }

    /**
     * add also goes through this method, so both ways of whitelisting insert the same way.
     */
    override suspend fun addEntry(entry: WhitelistEntry) = database.whitelistDao().insert(entry)

    /** Whitelists [host] from now on, with no end (-1). */
    override suspend fun add(host: String) = addEntry(WhitelistEntry(host, System.currentTimeMillis(), -1L))

    /** Every whitelisted host; emits again on each change. */
    override fun getWhitelist(): Flow<List<WhitelistEntry>> = database.whitelistDao().getAll()
}
