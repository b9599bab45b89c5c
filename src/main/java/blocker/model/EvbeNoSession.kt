/*
 * Holds a string id, a start instant and a nullable end instant.
 */
package blocker.model

import kotlinx.datetime.Instant

data class EvbeNoSession(val id: String, val start: Instant, val end: Instant?) {
}
