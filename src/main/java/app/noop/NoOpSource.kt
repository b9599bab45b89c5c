package app.noop

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** A source over the settings store that nothing reads from yet. */
class NoOpSource(private val dataStore: DataStore<Preferences>)
