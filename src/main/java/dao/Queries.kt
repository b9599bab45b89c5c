/*
 * Cursor helpers shared by the DAOs. queryRows runs a pooled query and collects its rows, and the
 * readers look up columns by name.
 */
package dao

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

/** Runs [sql] with [args] bound in order and reads each row with [read]; the cursor is closed after. */
internal fun <T> RoomDatabase.queryRows(sql: String, vararg args: Long, read: (Cursor) -> T): List<T> {
    val query = RoomSQLiteQuery.acquire(sql, args.size)
    // Binding is 1-based, so args[0] fills the first ?.
    args.forEachIndexed { index, value -> query.bindLong(index + 1, value) }
    val cursor = query(query)
    try {
        val rows = ArrayList<T>(cursor.count)
        while (cursor.moveToNext()) rows.add(read(cursor))
        return rows
    } finally {
        // Runs even when read throws, so the cursor always closes and the query goes back to the
        // pool.
        cursor.close()
        query.release()
    }
}

/**
 * A missing column throws. NULL is not checked, so nullable columns use longOrNull instead.
 */
internal fun Cursor.long(column: String): Long = getLong(getColumnIndexOrThrow(column))

internal fun Cursor.longOrNull(column: String): Long? =
    getColumnIndexOrThrow(column).let { if (isNull(it)) null else getLong(it) }

internal fun Cursor.string(column: String): String? =
    getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }
