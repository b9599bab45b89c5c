package app.ratings

import androidx.compose.runtime.Composable
import ng.ContentSlot

/**
 * Bottom sheet content that draws nothing.
 */
internal object EmptyBottomSheetContent : ContentSlot {
    /**
     * Ignores data; the slot is filled but renders no content.
     */
    @Composable
    override fun invoke(data: Any) {
    }
}
