package android.popper.app

/** The callback an [UpdateScheduler] reports to; [kind] tells which job made it. Keeps the latest list per label. */
class UpdateInstaller(@JvmField val contextHolder: ContextHolder, @JvmField val kind: Int) : EventCallback {
    @JvmField
    val lists = java.util.concurrent.ConcurrentHashMap<String, Any>()

    override fun onRefreshed(label: String, list: Any) {
        lists[label] = list
    }
}
