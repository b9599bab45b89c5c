package app.age

import analytics2.AnalyticsInterceptor
import kotlinx.datetime.Clock

/** Adds "User Age", the whole days since the user was first seen, to each Mixpanel event. */
class UserAgePropertyInterceptor(
    private val userAgeRepository: UserAgeRepository,
    private val clock: Clock,
) : AnalyticsInterceptor {
    override fun intercept(properties: Map<String, Any>): Map<String, Any> {
        val now = clock.now()
        val days = (now - userAgeRepository.firstSeen(now)).inWholeDays
        return properties + ("User Age" to days)
    }
}
