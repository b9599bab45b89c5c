package remoteconfig

/** Whether the daily blocking report is sent; off unless the remote config turns it on. */
data class BlockingReportConfig(val enabled: Boolean = false) {
    val disabled: Boolean
        get() = !enabled

    companion object {
        val DEFAULT = BlockingReportConfig()
    }
}
