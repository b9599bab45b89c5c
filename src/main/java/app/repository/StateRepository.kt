package app.repository

/** The engine's repositories under the names the view models' providers use. */
typealias StateRepository = repository.StateRepository
typealias LiveSessionRepository = repository.LiveSessionRepository
typealias SessionsRepository = repository.SessionsRepository
typealias BlockedHostsRepository = repository.BlockedHostsRepository
