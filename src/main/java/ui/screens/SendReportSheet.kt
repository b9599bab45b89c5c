package ui.screens

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.evbeno.android.R
import x.w_2

// Illustration placed inside the send-report bottom sheet.
val sendReportSheetContent: @Composable w_2.() -> Unit = {
    Image(
        painter = painterResource(R.drawable.ill_send_report),
        contentDescription = null
    )
}
