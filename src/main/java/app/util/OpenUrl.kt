// shared-gap: features
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens [url] in the browser (ACTION_VIEW). */
fun openUrl(context: Context, url: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}
