package app.flow

/**
 * Built once, as AppDefaults.DEFAULT, from the argument 0. No file reads anything from it, so it
 * holds nothing more than its constructor.
 */
class EncodedStrings(kind: Int)
