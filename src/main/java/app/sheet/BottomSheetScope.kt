package app.sheet

import androidx.compose.foundation.layout.ColumnScope

/** The scope of a bottom sheet's content: the sheet's column. */
typealias BottomSheetScope = ColumnScope
