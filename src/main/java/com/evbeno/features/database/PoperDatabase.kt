/*
 * Room database holding four DAOs, with a manual attach hook and a full wipe of its four tables.
 */
package com.evbeno.features.database

import dao.BlockedHostDao
import dao.BlockingReportDao
import dao.SessionDao
import dao.WhitelistDao
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class PoperDatabase : RoomDatabase() {
    abstract fun blockedHostDao(): BlockedHostDao
    abstract fun whitelistDao(): WhitelistDao
    abstract fun blockingReportDao(): BlockingReportDao
    abstract fun sessionDao(): SessionDao

    /** Called once the file is open: keeps it and starts tracking table changes for flows. */
    fun attach(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
    }

    /**
     * Deletes run in one transaction so the tables are emptied together. The WAL checkpoint and
     * VACUUM come after it, because VACUUM cannot run inside a transaction.
     */
    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        runInTransaction {
            for (table in listOf("blocked_hosts", "whitelist", "blocked_hosts_report", "evbeno_session")) {
                db.execSQL("DELETE FROM `$table`")
            }
        }
        db.query("PRAGMA wal_checkpoint(FULL)").close()
        if (!db.inTransaction()) db.execSQL("VACUUM")
    }
}
