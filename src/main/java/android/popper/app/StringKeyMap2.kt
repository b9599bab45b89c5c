package android.popper.app

/** Preference values by key, as [UpdateScheduler] lists them. */
class StringKeyMap2 : HashMap<String, Any?>()
