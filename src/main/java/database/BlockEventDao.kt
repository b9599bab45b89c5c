package database

/** The events of blocked hosts are the rows of blocked_hosts. */
typealias BlockEventDao = BlockedHostsDao
