/*
 * Adapts a lazily created OpenHelper to the SupportSQLiteOpenHelper interface. The write-ahead
 * logging choice is kept in a field, so a value set before first database access is applied when
 * the helper is built, and is forwarded at once if the helper already exists. Closing does nothing
 * until the helper has been created.
 */
package app.database

import android.content.Context
import app.room.config.SupportSQLiteDatabase
import app.room.config.SupportSQLiteOpenHelper
import app.sqlite.DatabaseCallback

internal class FrameworkSQLiteOpenHelper(
    private val context: Context,
    private val name: String?,
    private val callback: DatabaseCallback,
    private val useNoBackupDirectory: Boolean,
    private val allowDataLossOnRecovery: Boolean
) : SupportSQLiteOpenHelper {

    // The framework helper is only created on first access.
    private val openHelperLazy = lazy {
        OpenHelper(context, name, callback, useNoBackupDirectory, allowDataLossOnRecovery).also {
            it.setWriteAheadLoggingEnabled(writeAheadLoggingEnabled)
        }
    }

    private var writeAheadLoggingEnabled: Boolean = false

    override val writableDatabase: SupportSQLiteDatabase
        get() = openHelperLazy.value.getSupportDatabase(true)

    override fun close() {
        // Checking isInitialized avoids building a helper just to close it.
        if (openHelperLazy.isInitialized()) {
            openHelperLazy.value.close()
        }
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        if (openHelperLazy.isInitialized()) {
            openHelperLazy.value.setWriteAheadLoggingEnabled(enabled)
        }
        writeAheadLoggingEnabled = enabled
    }

}
