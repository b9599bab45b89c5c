package app.adblock

/** The session that runs now, under the name the retention worker uses. */
typealias LiveSessionRepository = repository.LiveSessionRepository
