/*
 * Keeps text values in one SQLite table, entries, with each row's insertion time in epoch
 * milliseconds. getInstance hands out one helper per process, and entryDao inserts rows through
 * its writable database, which opens the file and runs onCreate on first use.
 */
package android.popper.app

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** Keeps the values the update job was started with, one row each, with the time they came in. */
class AppDatabase private constructor(context: Context) : SQLiteOpenHelper(context, "popper_entries.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE entries (id INTEGER PRIMARY KEY AUTOINCREMENT, value TEXT NOT NULL, created INTEGER NOT NULL)")
    }

    /**
     * The schema stays at version 1, so nothing here migrates an existing table.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun entryDao(): EntryDao = EntryDao(this)

    class EntryDao(private val database: AppDatabase) {
        fun insert(value: String) {
            val row = ContentValues()
            row.put("value", value)
            row.put("created", System.currentTimeMillis())
            database.writableDatabase.insert("entries", null, row)
        }
    }

    companion object {
        /**
         * Volatile lets the unlocked first read in getInstance see an instance that another thread
         * set inside the lock.
         */
        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): AppDatabase =
            instance ?: synchronized(this) { instance ?: AppDatabase(context.applicationContext).also { instance = it } }
    }
}
