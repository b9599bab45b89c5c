/*
 * Provides a ContentSlot that shows the ill_send_report drawable inside a bottom sheet scope. The
 * null content description makes accessibility services skip the image, and the shared instance
 * lets callers reuse one object.
 */
package app.report

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.slot.ContentSlot
import app.sheet.BottomSheetScope
import com.evbeno.android.R

class ReportIllustrationContent : ContentSlot {
    @Composable
    override fun BottomSheetScope.invoke() {
        Image(
            painterResource(R.drawable.ill_send_report),
            contentDescription = null
        )
    }

    companion object {
        @JvmField
        val instance = ReportIllustrationContent()
    }
}
