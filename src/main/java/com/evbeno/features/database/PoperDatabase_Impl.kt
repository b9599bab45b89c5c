/*
 * Supplies the concrete Room wiring for PoperDatabase: lazily built DAOs, the open helper built
 * from the database configuration, the invalidation tracker over the four tables, auto-migrations
 * and required converter metadata. Room calls createOpenHelper and createInvalidationTracker while
 * building the database. Each DAO is created on its first accessor call and reused afterwards.
 */
package com.evbeno.features.database

import adapter.EntityAdapter
import common.OpenHelperDelegate
import common.SchemaMigration
import dao.BlockedHostDao
import dao.BlockingReportDao
import dao.SessionDao
import dao.WhitelistDao
import java.util.Collections
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "KotlinRedundantDiagnosticSuppress"])
internal class PoperDatabase_Impl : PoperDatabase() {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build only one DAO.
     */
    private val _blockedHostDao: Lazy<BlockedHostDao> = lazy {
    BlockedHostDao(this)
    }

    private val _whitelistDao: Lazy<WhitelistDao> = lazy {
    WhitelistDao(this, 0)
    }

    private val _blockingReportDao: Lazy<BlockingReportDao> = lazy {
    // The database and adapter are set after construction, and they must be set before the DAO is
    // returned from the lazy block.
    val dao = BlockingReportDao()
    dao.database = this
    dao.adapter = EntityAdapter(dao, this, 8)
    dao
    }

    private val _sessionDao: Lazy<SessionDao> = lazy {
    val dao = SessionDao()
    dao.database = this
    dao.adapter = EntityAdapter(dao, this, 9)
    dao
    }

    /**
     * Builds the open callback from this database and the passed config. The combined settings go
     * to config.sqliteOpenHelperFactory, which creates the returned object.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The two strings are schema identity hashes. On open, RoomOpenHelper compares them with
        // the hash stored in the file to tell whether the schema matches.
        val _openCallback: RoomOpenHelper =
                RoomOpenHelper(config,
                OpenHelperDelegate(this, 3, 1), "c0a4428e2c07214e3299bde176ac0bb9",
                "008574282e0a8b27ecc913c6ef232d2d")
        // The two false flags mean the file is not placed in the no-backup directory and data loss
        // is not allowed during recovery.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(config.context,
                config.name, _openCallback, false, false)
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * No shadow tables or views are mapped. The four names must match the real table names, or
     * flows on a missed table never refresh.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        return InvalidationTracker(this,
                shadowTablesMap, _viewTables,
                "blocked_hosts", "whitelist", "blocked_hosts_report",
                "evbeno_session")
    }

    override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val autoMigrations: MutableList<Migration> = ArrayList()
        // Migrations are listed in ascending order.
        autoMigrations.add(SchemaMigration(4))
        autoMigrations.add(SchemaMigration(5))
        return autoMigrations
    }

    /**
     * The set is empty, so no AutoMigrationSpec instances have to be supplied to the builder.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecs: HashSet<Class<out AutoMigrationSpec>> = HashSet()
        return _autoMigrationSpecs
    }

    /**
     * Every DAO maps to an empty list, so no type converters need to be provided.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(BlockedHostDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(WhitelistDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(BlockingReportDao::class.java,
                Collections.emptyList())
        _typeConvertersMap.put(SessionDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    public override fun blockedHostDao(): BlockedHostDao = _blockedHostDao.value

    public override fun whitelistDao(): WhitelistDao = _whitelistDao.value

    public override fun blockingReportDao(): BlockingReportDao = _blockingReportDao.value

    public override fun sessionDao(): SessionDao = _sessionDao.value
}
