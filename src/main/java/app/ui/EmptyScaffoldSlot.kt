package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Slot content that renders nothing.
 */
val EmptyScaffoldSlot: @Composable ColumnScope.() -> Unit = {}
