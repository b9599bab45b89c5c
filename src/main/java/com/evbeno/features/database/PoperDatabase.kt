package com.evbeno.features.database

import dao.BlockedHostDao
import dao.BlockingReportDao
import dao.SessionDao
import dao.WhitelistDao
import q5.b0_2

/**
 * Each accessor yields one DAO. The implementation keeps one instance per DAO.
 */
abstract class PoperDatabase : b0_2() {
    abstract fun blockedHostDao(): BlockedHostDao
    abstract fun whitelistDao(): WhitelistDao
    abstract fun blockingReportDao(): BlockingReportDao
    abstract fun sessionDao(): SessionDao
}
