package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Preference slot that renders nothing.
 */
val EmptyPreferenceSlot: @Composable ColumnScope.() -> Unit = {}
