package datetime

import java.time.LocalDate

/** A calendar day (the day the app was first seen). */
data class CalendarDate(val value: LocalDate)
