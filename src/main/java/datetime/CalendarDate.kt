// shared-gap: analytics
package datetime

import java.time.LocalDate

/** A calendar day. */
data class CalendarDate(val value: LocalDate)
