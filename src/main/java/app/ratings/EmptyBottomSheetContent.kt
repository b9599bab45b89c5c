package app.ratings

import androidx.compose.runtime.Composable

/**
 * Bottom sheet content that draws nothing.
 */
internal object EmptyBottomSheetContent : @Composable (Any) -> Unit {
    /**
     * Ignores data; the slot is filled but renders no content.
     */
    @Composable
    override fun invoke(data: Any) {
    }
}
