package app.rating

import kotlinx.coroutines.CoroutineDispatcher

/** A network client with the dispatcher its calls run on. */
interface RatingClient {
    val dispatcher: CoroutineDispatcher
}
