package ratings

/** The rate-us landing sheet's chosen number of stars, 0 until the user picks. */
data class RateUsLandingState(val rating: Int = 0)
