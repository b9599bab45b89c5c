package repository

/** The finished blocking sessions (app.local.LocalDataSource). */
typealias SessionsRepository = app.adblock.SessionsRepository
