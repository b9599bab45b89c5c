package typography

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle

/** Text styles, in the order UiHelper.ScreenAdaptiveTheme passes them. */
@Immutable
data class AppTypography(
    val headline: TextStyle,
    val title: TextStyle,
    val subtitle: TextStyle,
    val label: TextStyle,
    val body: TextStyle,
    val bodySmall: TextStyle,
    val button: TextStyle,
    val buttonBold: TextStyle,
) {
    val titleStyle: TextStyle get() = title
    val footnote: TextStyle get() = bodySmall
}

val LocalAppTypography = staticCompositionLocalOf<AppTypography> { error("No typography provided") }

/** The same typography under the name other screens read. */
val LocalTypography get() = LocalAppTypography
