package app.repository

/** The app information source under the name the About screen imports. */
typealias AppInformationRepository = app.config.AppInformationRepository
