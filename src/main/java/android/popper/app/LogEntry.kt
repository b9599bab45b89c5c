package android.popper.app

// One diagnostics entry; DiagnosticsHelper writes toMap() as a JSON line.
class LogEntry(
    @JvmField val kind: Kind?,
    @JvmField val message: String?,
    @JvmField val time: Long,
    @JvmField var attributes: HashMap<String, Any?>?
) {
    fun toMap(): Map<String, Any?> =
        mapOf("kind" to kind?.name, "message" to message, "time" to time, "attributes" to attributes)
}
