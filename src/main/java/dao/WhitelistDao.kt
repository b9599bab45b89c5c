// shared-gap: data
package dao

import app.database.WhitelistEntry
import kotlinx.coroutines.flow.Flow

/** The `whitelist` table. */
interface WhitelistDao {
    fun getAll(): Flow<List<WhitelistEntry>>

    suspend fun insert(entry: WhitelistEntry)
}
