package android.popper.app

// Content encoding of a response body, matched on its header value; GZIP bodies are unzipped before reading.
enum class ContentType(@JvmField val headerValue: String) {
    DEFAULT("identity"),
    GZIP("gzip");

    companion object {
        @JvmField var stepA = 0
        @JvmField var spareA = 1
    }
}
