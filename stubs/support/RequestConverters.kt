// Stand-in for the conversions of androidx ads-adservices' measurement requests to the platform's
// (not served here), under the name measurement.MeasurementManagerClient gives them. The client
// calls them without the request and treats them as never returning: the platform request cannot
// be built from the stand-in requests, so each throws.
package support

object RequestConverters {
    fun deletionRequest(): Nothing = throw UnsupportedOperationException("deletion request conversion")

    fun webSourceRequest(): Nothing = throw UnsupportedOperationException("web source request conversion")

    fun webTriggerRequest(): Nothing = throw UnsupportedOperationException("web trigger request conversion")
}
