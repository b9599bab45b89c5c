/*
 * Pairs link text with its URL; equality compares both fields.
 */
package app.ui

data class Link(
    val text: String,
    val url: String,
)
