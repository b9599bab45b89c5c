package app.feedback

import android.content.Context
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient

/** Builds the app's one HTTP client, with its response cache in the app's cache folder. */
class NetworkModule {
    fun okHttpClient(context: Context): OkHttpClient =
        OkHttpClient.Builder()
            .cache(Cache(File(context.cacheDir, "http"), 10L * 1024 * 1024))
            .build()
}
