package android.popper.app

/**
 * Base of the tasks that rebuild a labelled list (ProfileTask, UpdateScheduler): each keeps the callback it
 * reports to and the settings it reads, and says how its list is built and which label it carries.
 */
abstract class Refresher(@JvmField val callback: EventCallback, @JvmField val settings: SettingsStore) {
    abstract fun createList(): Any

    abstract fun getLabel(): String
}
