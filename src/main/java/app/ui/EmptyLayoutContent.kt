package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** Trailing content that shows nothing. */
internal val EmptyLayoutContent: @Composable RowScope.() -> Unit = {}
