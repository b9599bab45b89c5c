package whitelist

import app.database.WhitelistEntry
import dao.WhitelistDao
import kotlinx.coroutines.flow.Flow

/** The hosts that the user let through from the whitelist prompt. */
class WhitelistRepository(private val dao: WhitelistDao) {
    fun getWhitelist(): Flow<List<WhitelistEntry>> = dao.getAll()

    suspend fun addEntry(entry: WhitelistEntry) = dao.insert(entry)

    /** Whitelists [host] from now on, for good. */
    suspend fun add(host: String) = addEntry(WhitelistEntry(host, System.currentTimeMillis(), -1L))
}
