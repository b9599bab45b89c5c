// shared-gap: features (rating feedback)
package app.rating.data

typealias FeedbackRepositoryImpl = app.feedback.FeedbackNetworkClient
