/*
 * Wraps a LocalDate and turns it into one "App First Seen" user property written as day/month/year
 * with no zero padding, so day 5 of month 3 gives "5/3/" followed by the year; two instances are
 * equal when their dates are equal.
 */
package analytics.event

import kotlinx.datetime.LocalDate
import kotlinx.datetime.toJavaLocalDate

private val LocalDate.value get() = toJavaLocalDate()

class AppOpenedUserProperty(val date: LocalDate) {

    val userProperties get() = mapOf("App First Seen" to date.run {
        "${value.dayOfMonth}/${value.monthValue}/${value.year}"
    })

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppOpenedUserProperty) return false

        if (date != other.date) return false

        return true
    }

    override fun hashCode(): Int {
        return date.value.hashCode()
    }

    override fun toString(): String {
        return "AppOpenedUserProperty(date=$date)"
    }
}
