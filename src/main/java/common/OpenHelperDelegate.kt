/*
 * Gives Room the schema of four tables as raw SQL. createAllTables and dropAllTables walk TABLES
 * in insertion order, onOpen hands the opened database to PoperDatabase, and onValidateSchema
 * compares each table's actual column names with COLUMNS. TABLES is public so SchemaMigration can
 * run the same create statements.
 */
package common

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import com.evbeno.features.database.PoperDatabase

/**
 * The schema of PoperDatabase at [version]: creates, drops and checks its four tables. [kind] is
 * the selector the shrinker gave this merged class; PoperDatabase's delegate is kind 1.
 */
class OpenHelperDelegate(private val database: PoperDatabase, version: Int, val kind: Int) :
    RoomOpenHelper.Delegate(version) {

    /**
     * Each statement uses IF NOT EXISTS, so running them on a file that already has some of the
     * tables only adds the missing ones.
     */
    override fun createAllTables(db: SupportSQLiteDatabase) = TABLES.values.forEach { db.execSQL(it) }

    override fun dropAllTables(db: SupportSQLiteDatabase) =
        TABLES.keys.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) = database.attach(db)

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        for ((table, columns) in COLUMNS) {
            val found = TableInfo.read(db, table).columns.keys
            // Only column names are compared, not types, nullability or keys, and the first table
            // that does not match ends the check.
            if (found != columns) {
                // The message gives the expected names and then the found ones, so a whitelist
                // table that lacks whitelistLength shows that name only in the expected set.
                return RoomOpenHelper.ValidationResult(false, "$table(PoperDatabase).\n Expected:\n$columns\n Found:\n$found")
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }

    companion object {
        /** Each table with the statement that creates it. */
        val TABLES = linkedMapOf(
            "blocked_hosts" to "CREATE TABLE IF NOT EXISTS `blocked_hosts` (`host` TEXT NOT NULL, `timestampMs` INTEGER, `usedFilter` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "whitelist" to "CREATE TABLE IF NOT EXISTS `whitelist` (`host` TEXT NOT NULL, `whitelistedAt` INTEGER NOT NULL, `whitelistLength` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "blocked_hosts_report" to "CREATE TABLE IF NOT EXISTS `blocked_hosts_report` (`timestampMs` INTEGER NOT NULL, `adsBlocked` INTEGER NOT NULL, `cookiesBlocked` INTEGER NOT NULL, `maliciousSitesBlocked` INTEGER NOT NULL, `popupsBlocked` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
            "evbeno_session" to "CREATE TABLE IF NOT EXISTS `evbeno_session` (`startMs` INTEGER NOT NULL, `endMs` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
        )

        /**
         * This must stay in step with TABLES: a column added to a create statement but not here
         * makes validation fail.
         */
        private val COLUMNS = mapOf(
            "blocked_hosts" to setOf("host", "timestampMs", "usedFilter", "id"),
            "whitelist" to setOf("host", "whitelistedAt", "whitelistLength", "id"),
            "blocked_hosts_report" to setOf("timestampMs", "adsBlocked", "cookiesBlocked", "maliciousSitesBlocked", "popupsBlocked", "id"),
            "evbeno_session" to setOf("startMs", "endMs", "id"),
        )
    }
}
