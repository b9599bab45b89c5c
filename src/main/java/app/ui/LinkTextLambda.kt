/*
 * Holds every argument of FragmentOperation.LinkText so that the call can be replayed later with a
 * Composer.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import components.FragmentOperation

internal class LinkTextLambda(
    private val text: String,
    private val fontStyle: Int,
    private val color: Long,
    private val background: Long,
    private val textStyle: FontWeight,
    private val onUrlClick: (String) -> Unit,
    private val style: TextStyle,
    private val links: Array<Link>,
    private val changed2: Int,
    private val defaults: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * links.copyOf() gives the callee a new array on each call, so replacing its slots never
     * alters the captured array. The incoming changed value is ignored in favor of changed2 with
     * its lowest bit set.
     */
    override fun invoke(composer: Composer, changed: Int) {
        FragmentOperation.LinkText(
            text,
            fontStyle,
            color,
            background,
            textStyle,
            onUrlClick,
            style,
            links.copyOf(),
            composer,
            updateChangedFlags(changed2 or 1),
            defaults,
        )
    }
}
