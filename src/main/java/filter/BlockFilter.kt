package filter

/**
 * The kinds of hosts the blocker filters, each fed by its filter lists; rows store the constant's
 * name. Only a malicious-site block may be lifted by the user, through the whitelist prompt.
 */
enum class BlockFilter(val isWhitelistable: Boolean) {
    Ads(false),
    Cookies(false),
    MaliciousSites(true),
    Popups(false),
}
