/*
 * Pairs a connection state with a count of blocked ads.
 */
package blocker.model

data class AdBlockerState(val status: ConnectionState, val adsBlocked: Int)
