package whitelist

import app.database.WhitelistEntry
import kotlinx.coroutines.flow.Flow

/** The hosts that the user let through from the whitelist prompt (app.local.LocalDataSource). */
interface WhitelistRepository {
    fun getWhitelist(): Flow<List<WhitelistEntry>>

    suspend fun addEntry(entry: WhitelistEntry)

    /** Whitelists [host] from now on, for good. */
    suspend fun add(host: String)
}
