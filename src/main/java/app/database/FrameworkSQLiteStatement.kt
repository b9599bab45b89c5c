/*
 * Wraps a framework SQLiteStatement, handing it to the StatementWrapper base and forwarding insert
 * and update/delete execution straight to it.
 */
package app.database

import android.database.sqlite.SQLiteStatement
import app.room.config.SupportSQLiteStatement
import app.sqlite.StatementWrapper

internal class FrameworkSQLiteStatement(
    private val statement: SQLiteStatement
) : StatementWrapper(statement), SupportSQLiteStatement {

    override fun executeInsert(): Long = statement.executeInsert()

    override fun executeUpdateDelete(): Int = statement.executeUpdateDelete()

}
