package android.popper.app

// Request method of an HttpRequest, as HttpURLConnection names it.
enum class HttpMethod(@JvmField val methodName: String) {
    GET("GET"),
    POST("POST");

    companion object {
        @JvmField var stepA = 0
        @JvmField var spareA = 1
    }
}
