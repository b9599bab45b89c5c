package app.database

/** One row of whitelist: the host, when it was allowed (epoch ms) and for how long (-1 = always). */
data class WhitelistEntry(val host: String, val whitelistedAt: Long, val whitelistLength: Long) {
    var id: Int = 0
}
