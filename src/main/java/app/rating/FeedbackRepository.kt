// shared-gap: features (rating feedback)
package app.rating

typealias FeedbackRepository = RatingClient
