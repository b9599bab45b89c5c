package app.codec

// Held by DiagnosticsHelper, which calls nothing on it.
class StringDecoder(@JvmField val seed: Int)
