package database

import filter.BlockFilter

/** One row of blocked_hosts: the host, when it was blocked (epoch ms) and the filter that blocked it. */
data class BlockedHostEntry(val host: String, val timestampMs: Long?, val usedFilter: BlockFilter?) {
    var id: Int = 0
}
