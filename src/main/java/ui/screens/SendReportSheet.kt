package ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.evbeno.android.R

// Illustration placed inside the send-report bottom sheet.
val sendReportSheetContent: @Composable ColumnScope.() -> Unit = {
    Image(
        painter = painterResource(R.drawable.ill_send_report),
        contentDescription = null
    )
}
