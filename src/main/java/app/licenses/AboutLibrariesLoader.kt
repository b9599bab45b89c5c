package app.licenses

import android.content.Context
import com.evbeno.android.R
import com.mikepenz.aboutlibraries.Libs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the app's libraries from the aboutlibraries data (res/raw/aboutlibraries.json), off the main thread. */
class AboutLibrariesLoader(private val context: Context) {
    suspend fun load(): Libs = withContext(Dispatchers.IO) {
        val json = context.resources.openRawResource(R.raw.aboutlibraries).bufferedReader().use { it.readText() }
        Libs.Builder().withJson(json).build()
    }
}
