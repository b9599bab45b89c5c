package prefstore

import android.content.Context

/**
 * Built by app.flow.PreferencesFileProvider (modes other than 0) from false and a Context. No built
 * file reads anything from it, so it holds nothing more than its constructor.
 */
class PreferenceStoreHolder(flag: Boolean, context: Context)
