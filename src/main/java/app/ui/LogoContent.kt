/*
 * Draws the logo image and the logo text image side by side, centered vertically and separated by
 * the logoSpacing value read from LocalSpacing when the lambda composes.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import com.evbeno.android.R
import spacing.LocalSpacing

/** The logo followed by the logo text, in a row. */
val LogoContent: @Composable () -> Unit = {
    Row(
        horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.logoSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null content description marks both images as decorative, so accessibility services
        // skip them.
        Image(
            painter = painterResource(R.drawable.ic_logo),
            contentDescription = null,
        )

        Image(
            painter = painterResource(R.drawable.ic_logo_text),
            contentDescription = null,
        )
    }
}
