/*
 * Column content that shows the report-issue drawable as a centred, decorative 88 dp image.
 */
package app.vpn.survey

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evbeno.android.R

/**
 * The ColumnScope receiver means this lambda can only be invoked inside a Column. With
 * contentDescription set to null, accessibility services treat the image as decoration.
 */
internal val ReportIssueIconContent: @Composable ColumnScope.() -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.notifications_report_issue),
        contentDescription = null,
        modifier = Modifier.size(88.dp),
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit,
    )
}
