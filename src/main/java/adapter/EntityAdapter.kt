/*
 * Turns two entity types into Room insert statements. kind picks both the SQL that createQuery
 * returns and the cast and bindings in bind, so the two when blocks must agree.
 */
package adapter

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import database.BlockReportEntry
import database.SessionEntry

/**
 * Inserts rows for the DAO [dao]. [kind] picks the table: 8 is blocked_hosts_report, 9 is
 * evbeno_session.
 */
class EntityAdapter(val dao: Any, database: RoomDatabase, val kind: Int) : EntityInsertionAdapter<Any>(database) {
    /**
     * Any kind other than 8, not only 9, falls to the session insert.
     */
    override fun createQuery() = when (kind) {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity with id 0 never writes a
        // literal 0 key. OR ABORT makes a conflicting row fail the statement.
        8 -> "INSERT OR ABORT INTO `blocked_hosts_report` (`timestampMs`,`adsBlocked`,`cookiesBlocked`,`maliciousSitesBlocked`,`popupsBlocked`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))"
        else -> "INSERT OR ABORT INTO `evbeno_session` (`startMs`,`endMs`,`id`) VALUES (?,?,nullif(?, 0))"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        when (kind) {
            // The cast throws ClassCastException if the entity is not the type that kind expects.
            // The placeholder numbers follow the column order in createQuery.
            8 -> (entity as BlockReportEntry).run {
                statement.bindLong(1, timestampMs)
                statement.bindLong(2, adsCount)
                statement.bindLong(3, cookiesCount)
                statement.bindLong(4, maliciousSitesCount)
                statement.bindLong(5, popupsCount)
                statement.bindLong(6, id.toLong())
            }
            else -> (entity as SessionEntry).run {
                statement.bindLong(1, startMs)
                statement.bindLong(2, endMs)
                statement.bindLong(3, id.toLong())
            }
        }
    }
}
