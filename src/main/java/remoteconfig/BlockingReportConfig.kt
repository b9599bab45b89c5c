// shared-gap: analytics (remote config)
package remoteconfig

/** Whether the daily blocking report runs, as the remote config says. */
data class BlockingReportConfig(val enabled: Boolean) {
    val disabled: Boolean get() = !enabled

    companion object {
        val DEFAULT = BlockingReportConfig(false)
    }
}
