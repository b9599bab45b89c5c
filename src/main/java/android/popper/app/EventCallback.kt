package android.popper.app

/** What a [Refresher] reports to. */
interface EventCallback {
    fun onRefreshed(label: String, list: Any)
}
