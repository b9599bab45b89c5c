package android.popper.app

// The request handed to LoadCallback; ResultCallback reads its response code.
open class LoadRequest(@JvmField var responseCode: Int) {
    // the body sent with the request, read by ResultCallback.onFailure
    @JvmField
    var payload: Payload = Payload(null)

    class Payload(private val bytes: ByteArray?) {
        fun content(): ByteArray? = bytes
    }

    companion object {
        @JvmField
        var flowCounter = 0
        @JvmField
        var flowState = 0
    }
}
