/*
 * Holds a session identifier as an immutable value with data-class equality.
 */
package app.session

internal data class SessionDetails(val sessionId: String)
