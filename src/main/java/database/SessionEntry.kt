package database

/** One row of evbeno_session: a finished VPN session, start and end in epoch ms. */
data class SessionEntry(val startMs: Long, val endMs: Long) {
    var id: Int = 0
}
