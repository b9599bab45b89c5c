package app.feedback

import app.core.UserAnswer

/** The rating outcome is the rate-us module's user answer. */
typealias FeedbackType = UserAnswer
