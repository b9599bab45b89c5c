package android.popper.app

/**
 * Base of the tasks that rebuild a labelled list (ProfileTask, UpdateScheduler): each keeps the callback it
 * reports to and the settings it reads, and says how its list is built and which label it carries.
 */
abstract class Refresher(@JvmField val callback: EventCallback, @JvmField val settings: SettingsStore) {
    abstract fun createList(): Any

    abstract fun getLabel(): String

    /** The list built by [prepareUpdate], until [runUpdate] hands it on. */
    @Volatile
    private var pending: Any? = null

    fun prepareUpdate() {
        pending = createList()
    }

    /** Hands the prepared list, under this task's label, to the callback. */
    fun runUpdate() {
        val list = pending ?: return
        pending = null
        callback.onRefreshed(getLabel(), list)
    }

    /** Builds the list and hands it on at once (ThrottledRunner's run). */
    fun refresh() {
        prepareUpdate()
        runUpdate()
    }
}
