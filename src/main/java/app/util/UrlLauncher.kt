/*
 * Starts a view intent for a URL, and the object forwards to it for Java callers.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens [url] in the browser (ACTION_VIEW). */
fun openUrl(context: Context, url: String) {
    // NEW_TASK allows the start from a non-activity context.
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

object UrlLauncher {
    @JvmStatic
    fun openUrl(context: Context, url: String) = app.util.openUrl(context, url)
}
