/*
 * Defines the app colour set, the fixed palette its values come from, and a static composition
 * local that throws when it is read without a provider. Several names are aliases: textSecondary
 * returns secondaryText, Accent repeats Palette.Accent, and LocalColors returns LocalAppColors.
 */
package colors

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The app's colours; UiHelper.ScreenAdaptiveTheme builds them from [Palette] in this order. */
@Immutable
data class AppColors(
    val primary: Color,
    val secondaryText: Color,
    val primaryText: Color,
    val surface: Color,
    val buttonContent: Color,
    val success: Color,
    val warning: Color,
    val error: Color,
    val info: Color,
    val divider: Color,
    val border: Color,
    val background: Color,
    val uncheckedThumb: Color,
    val cardBackground: Color,
    val inputBackground: Color,
    val uncheckedTrack: Color,
    val disabled: Color,
    val outline: Color,
    val accent: Color,
    val buttonBackground: Color,
    val linkText: Color,
) {
    val textSecondary: Color get() = secondaryText
}

/**
 * Primary, Success and ButtonBackground share one value, and so do Accent and Highlight, but each
 * is a separate constant, so changing one leaves the others as they are.
 */
object Palette {
    val Primary = Color(0xFF1B8A4B)
    val SecondaryText = Color(0xFF5F6B66)
    val PrimaryText = Color(0xFF14201A)
    val Surface = Color(0xFFFFFFFF)
    val OnPrimary = Color(0xFFFFFFFF)
    val Success = Color(0xFF1B8A4B)
    val Warning = Color(0xFFD98A00)
    val Error = Color(0xFFC62828)
    val Divider = Color(0xFFDCE3DF)
    val Border = Color(0xFFC4CEC9)
    val Background = Color(0xFFF4F7F5)
    val CardBackground = Color(0xFFFFFFFF)
    val InputBackground = Color(0xFFE9EEEB)
    val Disabled = Color(0xFFA9B3AE)
    val Outline = Color(0xFF8A9690)
    val Accent = Color(0xFF0B6E99)
    val ButtonBackground = Color(0xFF1B8A4B)
    val Highlight = Color(0xFF0B6E99)
}

/** The accent colour (checked switch track). */
val Accent = Palette.Accent

/**
 * With staticCompositionLocalOf, a change to the provided value recomposes the whole provided
 * subtree instead of tracking each reader, which suits a value that rarely changes.
 */
val LocalAppColors = staticCompositionLocalOf<AppColors> { error("No color scheme provided") }

/** The same colours under the name other screens read. */
val LocalColors get() = LocalAppColors
