package app.ratings

import eh.b0_2
import i5.r_2

/**
 * Holds what the rate-us flow needs; navigation reads only navController.
 */
internal class RateUsDependencies(
    val navController: r_2,
    val viewModel: RateUsViewModel,
    val scope: b0_2,
)
