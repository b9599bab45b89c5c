/*
 * Lays out a button's content as one row, with a label text followed by an icon. Both take the
 * button content color from the app's color local, and their spacing comes from the insets local.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import colors.LocalAppColors
import insets.LocalInsets
import typography.LocalTextColors

/**
 * label is the visible text, while text is used only as the icon's content description.
 */
internal class ButtonContent(
    private val label: String,
    private val icon: ImageVector,
    private val text: String,
) : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        Row(
            modifier = Modifier,
            horizontalArrangement = x.k_2.a,
            verticalAlignment = e1.b_2.G,
        ) {
            // weight(1f) gives the label all the width the icon leaves free, which pushes the icon
            // to the end of the row.
            Text(
                label,
                androidx.compose.foundation.layout.a_2.l(
                    Modifier,
                    LocalInsets.current.buttonTextSpacing,
                ).weight(1f),
                color = LocalAppColors.current.buttonContent,
                fontWeight = p2.m_2.e,
                style = LocalTextColors.current.buttonLabel,
            )
            Icon(
                icon,
                text,
                androidx.compose.foundation.layout.c_2.i(
                    Modifier,
                    LocalInsets.current.buttonIconSpacing,
                ),
                LocalAppColors.current.buttonContent,
            )
        }
    }
}
