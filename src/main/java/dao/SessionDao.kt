/*
 * Writes finished sessions through the shared adapter and reads back the sessions that touch a
 * time range.
 */
package dao

import adapter.EntityAdapter
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import database.SessionEntry
import java.util.concurrent.Callable

/** The evbeno_session DAO of PoperDatabase; the database sets both fields. */
class SessionDao {
    /**
     * The database sets this before use; accessing it while unset throws.
     */
    lateinit var database: RoomDatabase
    lateinit var adapter: EntityAdapter

    suspend fun insert(entry: SessionEntry) {
        CoroutinesRoom.execute(database, true, Callable { adapter.insert(entry) })
    }

    /** Sessions that overlap [start]..[end] epoch ms. */
    suspend fun getSessionsInRange(start: Long, end: Long): List<SessionEntry> =
        CoroutinesRoom.execute(database, false, Callable {
            // This is an overlap test with inclusive bounds. A session from 100 to 200 matches the
            // ranges 150..300 and 200..300, but not 201..300.
            database.queryRows("SELECT * FROM evbeno_session WHERE endMs >= ? AND startMs <= ?", start, end) {
                SessionEntry(it.long("startMs"), it.long("endMs")).apply { id = it.long("id").toInt() }
            }
        })
}
