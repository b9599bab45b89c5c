package app.licenses

import android.content.Context
import app.util.openUrl
import com.mikepenz.aboutlibraries.entity.Library

/**
 * The licenses screen's clicks. A library row shows its first licence's text in a dialog
 * ([onShowLicense]), or opens the licence URL when there is no text.
 */
class LicensesActions(
    val context: Context,
    val onBackButtonClick: () -> Unit,
    val onShowLicense: (Library) -> Unit,
) {
    fun handleGeneralLibraryClick(library: Library?) {
        val license = library?.licenses?.firstOrNull() ?: return
        if (license.licenseContent.isNullOrBlank()) {
            val url = license.url
            if (!url.isNullOrBlank()) {
                try {
                    openUrl(context, url)
                } catch (e: Throwable) {
                    println("Failed to open url: $url")
                }
            }
        } else {
            onShowLicense(library)
        }
    }
}
