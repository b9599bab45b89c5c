/*
 * Stores whitelisted hosts along with when and for how long each was whitelisted. It exposes the
 * whole table as a flow, which Room queries again whenever the whitelist table changes.
 */
package dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.database.WhitelistEntry
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * The whitelist DAO of PoperDatabase. [variant] is the selector the shrinker gave this merged
 * class; the whitelist is its only variant, 0.
 */
class WhitelistDao(private val database: RoomDatabase, val variant: Int) {
    private val insertAdapter = object : EntityInsertionAdapter<WhitelistEntry>(database) {
        // nullif binds an id of 0, which is an unsaved entry's default, as NULL. INSERT OR REPLACE
        // overwrites any row that clashes on a unique column.
        override fun createQuery() =
            "INSERT OR REPLACE INTO `whitelist` (`host`,`whitelistedAt`,`whitelistLength`,`id`) VALUES (?,?,?,nullif(?, 0))"

        override fun bind(statement: SupportSQLiteStatement, entity: WhitelistEntry) {
            statement.bindString(1, entity.host)
            // Both the time and the length are bound as plain longs, with no NULL case.
            statement.bindLong(2, entity.whitelistedAt)
            statement.bindLong(3, entity.whitelistLength)
            statement.bindLong(4, entity.id.toLong())
        }
    }

    suspend fun insert(entry: WhitelistEntry) {
        // The insert is wrapped in runInTransaction inside Room's write executor.
        CoroutinesRoom.execute(database, true, Callable { database.runInTransaction { insertAdapter.insert(entry) } })
    }

    /** Every whitelisted host; emits again on each change. */
    fun getAll(): Flow<List<WhitelistEntry>> =
        CoroutinesRoom.createFlow(database, false, arrayOf("whitelist"), Callable {
            database.queryRows("SELECT * FROM whitelist") {
                // A NULL host throws here. The query has no ORDER BY, so rows come back in no
                // stated order.
                WhitelistEntry(it.string("host")!!, it.long("whitelistedAt"), it.long("whitelistLength"))
                    .apply { id = it.long("id").toInt() }
            }
        })
}
