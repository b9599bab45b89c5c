/*
 * Composable lambda that draws a ColoredBox whose content receives the innerPadding argument.
 */
package app.onboarding

import androidx.compose.runtime.Composer
import content.ContentLambdas
import design.Backgrounds

object TermsContent : (Any?, Any?, Any?) -> Any? {
    override fun invoke(innerPadding: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val n = (changedArg as Number).toInt()
        // If the caller gave no change bits for innerPadding, asks the composer and records 4 when
        // it changed, else 2.
        val changed = if ((n and 0xE) == 0) n or (if (composer.changed(innerPadding)) 4 else 2) else n
        if ((changed and 0x5B) == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Backgrounds.ColoredBox(null, 0L, a1.c_2.c(1096169821, ContentLambdas(4, innerPadding), composer), composer, 384, 3)
        }
        return Unit
    }
}
