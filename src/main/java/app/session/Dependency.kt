package app.session

import da.j_2
import lh.a_2

/**
 * subscriber starts null and is var, so it can be attached later.
 */
data class Dependency(
    val mutex: a_2,
    var subscriber: j_2? = null
)
