package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.LocalDimensions

/**
 * Wraps [content] in a box padded by the theme's content padding.
 */
internal fun paddedContentSlot(content: @Composable () -> Unit): @Composable () -> Unit = {
    Box(Modifier.padding(LocalDimensions.current.contentPadding)) {
        content()
    }
}

/**
 * Same shape as paddedContentSlot but without padding, so either can be passed where a slot is
 * expected.
 */
internal fun contentSlot(content: @Composable () -> Unit): @Composable () -> Unit = {
    content()
}
