package app.vpn.survey

import a2.m_2
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.i
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evbeno.android.R
import e1.b_2
import x.w_2

/**
 * A null contentDescription makes accessibility services treat this image as decorative.
 */
internal val ReportIssueIconContent: @Composable w_2.() -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.notifications_report_issue),
        contentDescription = null,
        modifier = Modifier.i(88.dp),
        alignment = b_2.d,
        contentScale = m_2.a,
    )
}
