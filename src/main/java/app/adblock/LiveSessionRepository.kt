/*
 * Exposes repository.LiveSessionRepository under the app.adblock package name.
 */
package app.adblock

typealias LiveSessionRepository = repository.LiveSessionRepository
