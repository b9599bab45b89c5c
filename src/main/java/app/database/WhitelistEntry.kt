package app.database

/** A whitelisted host, the time it was added and for how long (-1: for good); a `whitelist` row. */
data class WhitelistEntry(val host: String, val whitelistedAt: Long, val whitelistLength: Long) {
    var id: Int = 0
}
