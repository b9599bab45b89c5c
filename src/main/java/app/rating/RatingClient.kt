// shared-gap: features (rating feedback)
package app.rating

import kotlinx.coroutines.CoroutineDispatcher

/** Sends rating feedback; its requests run on [dispatcher]. */
interface RatingClient {
    val dispatcher: CoroutineDispatcher
}
