package app.slot

import androidx.compose.runtime.Composable
import app.sheet.BottomSheetScope

/** A piece of bottom-sheet content, such as a sheet's header illustration. */
interface ContentSlot {
    @Composable
    fun BottomSheetScope.invoke()
}
