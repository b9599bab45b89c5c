package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.compose.ContentContainer
import blocker.model.AdBlockerState

/**
 * Composes [ContentContainer] again with the given arguments.
 */
internal fun deferredComposable(
    modifier: Modifier,
    brush: Long,
    content: @Composable () -> Unit,
): @Composable () -> Unit = {
    ContentContainer(
        modifier = modifier,
        brush = brush,
        content = content
    )
}

/**
 * Composes [AdBlockerContent] again with the given arguments.
 */
internal fun deferredComposable(
    state: AdBlockerState,
    modifier: Modifier,
    brush: Long,
): @Composable () -> Unit = {
    AdBlockerContent(
        state = state,
        modifier = modifier,
        brush = brush
    )
}
