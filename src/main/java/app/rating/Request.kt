package app.rating

import app.debug.DebugInformation

/** One feedback submission: the stars, the typed message and the debug information. */
data class Request(val rating: Int, val message: String, val debugInfo: DebugInformation)
