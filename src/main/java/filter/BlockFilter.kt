// shared-gap: engine (blocking filters)
package filter

/** The kinds of hosts the blocker filters; rows store the constant's name. */
enum class BlockFilter { Ads, Cookies, MaliciousSites, Popups }
