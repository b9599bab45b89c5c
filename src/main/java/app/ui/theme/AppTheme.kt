package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import colors.AppColors
import colors.LocalAppColors
import spacing.AppSpacing
import spacing.LocalAppSpacing
import typography.AppTypography
import typography.LocalAppTypography

/** The spacing local under the name app/ui/ContentSlot.kt reads (contentPadding). */
val LocalDimensions get() = LocalAppSpacing

/** Reads the values that UiHelper.ScreenAdaptiveTheme provides. */
object AppTheme {
    val spacing: AppSpacing
        @Composable @ReadOnlyComposable get() = LocalAppSpacing.current
    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = LocalAppTypography.current
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current
}
