/*
 * Reads and writes blocked_hosts rows. The insert adapter binds an entry's fields as SQL
 * arguments, and the range query rebuilds entries through the shared queryRows helper. Room runs
 * that query again whenever the table changes.
 */
package dao

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import database.BlockedHostEntry
import database.BlockedHostsDao
import filter.BlockFilter
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/** The blocked_hosts DAO of PoperDatabase. */
class BlockedHostDao(private val database: RoomDatabase) : BlockedHostsDao {
    private val upsertAdapter = object : EntityInsertionAdapter<BlockedHostEntry>(database) {
        // nullif binds an id of 0, which is an unsaved entry's default, as NULL. INSERT OR REPLACE
        // overwrites any row that clashes on a unique column.
        override fun createQuery() =
            "INSERT OR REPLACE INTO `blocked_hosts` (`host`,`timestampMs`,`usedFilter`,`id`) VALUES (?,?,?,nullif(?, 0))"

        override fun bind(statement: SupportSQLiteStatement, entity: BlockedHostEntry) {
            statement.bindString(1, entity.host)
            // A null time or filter binds as SQL NULL. The filter is stored by its constant name.
            entity.timestampMs?.let { statement.bindLong(2, it) } ?: statement.bindNull(2)
            entity.usedFilter?.let { statement.bindString(3, it.name) } ?: statement.bindNull(3)
            statement.bindLong(4, entity.id.toLong())
        }
    }

    override fun getBlockedHostsRawInRange(start: Long, end: Long): Flow<List<BlockedHostEntry>> =
        CoroutinesRoom.createFlow(database, false, arrayOf("blocked_hosts"), Callable {
            database.queryRows("SELECT * FROM blocked_hosts WHERE timestampMs BETWEEN ? AND ?", start, end) {
                // A NULL host throws here. A stored filter name that matches no BlockFilter
                // constant makes valueOf throw.
                BlockedHostEntry(
                    it.string("host")!!,
                    it.longOrNull("timestampMs"),
                    it.string("usedFilter")?.let { name -> BlockFilter.valueOf(name) },
                ).apply { id = it.long("id").toInt() }
            }
        })

    override suspend fun upsert(entry: BlockedHostEntry) {
        // Runs as a write on Room's transaction path.
        CoroutinesRoom.execute(database, true, Callable { database.runInTransaction { upsertAdapter.insert(entry) } })
    }
}
