package common

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The auto-migrations of PoperDatabase, chosen by the shrinker's selector [kind]: 4 moves version 1
 * to 2 and 5 moves 2 to 3. Each adds the tables of the schema that the old file lacks.
 */
class SchemaMigration(val kind: Int) : Migration(kind - 3, kind - 2) {
    override fun migrate(db: SupportSQLiteDatabase) =
        OpenHelperDelegate.TABLES.values.forEach { db.execSQL(it) }
}
