/*
 * Holds one SurveyRepository and exposes it through a public read-only property, with no logic of
 * its own.
 */
package app.survey

import survey.SurveyRepository

class SurveyRepositoryHolder(val surveyRepository: SurveyRepository)
