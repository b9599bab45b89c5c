package app.repository

/** The stored blocker status (app.adblock.AdblockerStatusStore). */
typealias StateRepository = repository.StateRepository
