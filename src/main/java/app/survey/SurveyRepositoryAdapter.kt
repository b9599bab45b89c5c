package app.survey

/** The VPN-off survey's use case over the survey repository is SurveyRepositoryHolder. */
typealias SurveyRepositoryAdapter = SurveyRepositoryHolder
