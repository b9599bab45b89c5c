/*
 * Renders one of several fixed icon or text variants for a single string, chosen by mode when the
 * lambda is invoked.
 */
package app.ui

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import colors.LocalAppColors
import icons.IconCache
import insets.LocalInsets
import typography.LocalTextColors

/**
 * In the icon modes the string is the content description, and in the text modes it is the
 * displayed text.
 */
internal class IconTextLambda(
    private val text: String,
    private val mode: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Modes 0 to 2 pick an info, check or snooze icon tinted with the matching status color.
        // Mode 4 centers the text in the body style with spacing, and 3 or any other value shows
        // plain text.
        when (mode) {
            0 -> Icon(Icons.Outlined.Info, text, tint = LocalAppColors.current.info)
            1 -> Icon(Icons.Outlined.CheckCircle, text, tint = LocalAppColors.current.success)
            2 -> Icon(IconCache.getSnoozeIcon(), text, tint = LocalAppColors.current.warning)
            3 -> Text(text)
            4 -> Text(
                text,
                androidx.compose.foundation.layout.a_2.l(
                    Modifier,
                    LocalInsets.current.textSpacing,
                ),
                textAlign = TextAlign.Center,
                style = LocalTextColors.current.body,
            )
            else -> Text(text)
        }
    }
}
