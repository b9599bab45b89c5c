package app.session

import com.google.firebase.sessions.api.SessionSubscriber as j_2
import kotlinx.coroutines.sync.Mutex as a_2

/**
 * subscriber starts null and is var, so it can be attached later.
 */
data class Dependency(
    val mutex: a_2,
    var subscriber: j_2? = null
)
