package spacing

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Spacing steps; compact screens (360 dp wide or less) get the smaller set. */
@Immutable
data class AppSpacing(
    val extraSmall: Dp,
    val small: Dp,
    val medium: Dp,
    val large: Dp,
    val extraLarge: Dp,
) {
    val contentPadding: Dp get() = large
    val itemSpacing: Dp get() = medium
    val itemGap: Dp get() = medium
    val sectionGap: Dp get() = extraLarge
    val textSpacing: Dp get() = extraSmall
    val screenPadding: Dp get() = large
    val sectionSpacing: Dp get() = large
    val top: Dp get() = medium
    val bottom: Dp get() = medium
    val logoSpacing: Dp get() = small

    companion object {
        val Compact = AppSpacing(2.dp, 4.dp, 8.dp, 12.dp, 24.dp)
        val Regular = AppSpacing(4.dp, 8.dp, 16.dp, 24.dp, 32.dp)
    }
}

val LocalAppSpacing = staticCompositionLocalOf { AppSpacing.Regular }

/** The same spacing under the name other screens read. */
val LocalSpacing get() = LocalAppSpacing
