/*
 * Fills a row slot with a single IconButton that shows the top bar icon, is wired to
 * ClickLambda(1) and has null text.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import buttons.IconButton
import components.FragmentOperation

internal object AppTopBarContent : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        IconButton(ClickLambda(1), FragmentOperation.topBarIcon(), null)
    }
}
