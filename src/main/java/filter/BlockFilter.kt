package filter

/**
 * The blocking features, each fed by its filter lists. Only a malicious-site block may be lifted by
 * the user, through the whitelist prompt.
 */
enum class BlockFilter(val isWhitelistable: Boolean) {
    Ads(false),
    Popups(false),
    Cookies(false),
    MaliciousSites(true),
}
