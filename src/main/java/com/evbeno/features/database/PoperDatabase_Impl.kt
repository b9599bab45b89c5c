package com.evbeno.features.database

import adapter.EntityAdapter
import common.OpenHelperDelegate
import common.SchemaMigration
import dao.BlockedHostDao
import dao.BlockingReportDao
import dao.SessionDao
import dao.WhitelistDao
import java.util.Collections
import q5.e0_2
import q5.h_2
import q5.r_2
import app.room.config.b_2
import app.room.config.d_2

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "KotlinRedundantDiagnosticSuppress"])
internal class PoperDatabase_Impl : PoperDatabase() {
    /**
     * Each DAO is built on first access and then reused. Kotlin's default lazy is synchronized, so
     * concurrent callers get the same instance.
     */
    private val _blockedHostDao: Lazy<BlockedHostDao> = lazy {
    BlockedHostDao(this)
    }

    private val _whitelistDao: Lazy<WhitelistDao> = lazy {
    WhitelistDao(this, 0)
    }

    private val _blockingReportDao: Lazy<BlockingReportDao> = lazy {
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
     * to config.c, which creates the returned object.
     */
    override fun e(config: h_2): d_2 {
        val _openCallback: e0_2 =
                e0_2(config,
                OpenHelperDelegate(this, 3, 1), "c0a4428e2c07214e3299bde176ac0bb9",
                "008574282e0a8b27ecc913c6ef232d2d")
        val _sqliteConfig: b_2 = b_2(config.a,
                config.b, _openCallback, false, false)
        return config.c.b(_sqliteConfig)
    }

    override fun d(): r_2 {
        // Both maps are empty, so no shadow tables or views are declared. Only the four named
        // tables are passed.
        val shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        return r_2(this,
                shadowTablesMap, _viewTables,
                "blocked_hosts", "whitelist", "blocked_hosts_report",
                "evbeno_session")
    }

    /**
     * The passed map is never read. The list always holds exactly two entries, built from 4 and 5.
     */
    override fun f(autoMigrationSpecsMap: LinkedHashMap<*, *>): List<SchemaMigration> {
        val autoMigrations: MutableList<SchemaMigration> = ArrayList()
        autoMigrations.add(SchemaMigration(4))
        autoMigrations.add(SchemaMigration(5))
        return autoMigrations
    }

    /**
     * Always returns an empty set.
     */
    override fun h(): Set<Class<*>> {
        val _autoMigrationSpecs: HashSet<Class<*>> = HashSet()
        return _autoMigrationSpecs
    }

    /**
     * Every DAO is registered with an empty list.
     */
    override fun i(): Map<Class<*>, List<Class<*>>> {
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
