/*
 * Re-exports the engine's state and blocked-hosts repositories under this package.
 */
package app.state

typealias StateRepository = repository.StateRepository
typealias BlockedHostsRepository = repository.BlockedHostsRepository
