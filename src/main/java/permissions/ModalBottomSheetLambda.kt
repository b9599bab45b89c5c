/*
 * Draws the permissions UI as a Compose body lambda whose layout is picked by classId: 0 gives a
 * centered column with title, subtitle, spacer and list, and any other value gives a scrolling,
 * padded column with subtitle and list. Both branches read spacing, colors and typography from
 * composition locals, fetch strings through TimeUtils.stringResource and hand the same state and
 * actions to TimeUtils.PermissionsList.
 */
package permissions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.dispatch.TimeUtils
import colors.LocalColors
import com.evbeno.android.R
import spacing.LocalSpacing
import typography.LocalTypography

/**
 * Content of the permissions bottom sheet (classId 0, receiver is the sheet's column scope)
 * or of the permissions screen body (other classId, receiver is the scaffold's padding).
 */
class ModalBottomSheetLambda(
    val state: PermissionsState,
    val actions: PermissionsActions,
    val classId: Int
) : Function3<Any, Composer, Int, Unit> {

    override fun invoke(receiver: Any, composer: Composer, changed: Int) {
        val permissionsActions = actions
        val permissionsState = state
        when (classId) {
            0 -> {
                // Skips re-emitting only when the composer allows skipping and the masked flags
                // equal 16; the receiver is never read in this branch.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val verticalArrangement = Arrangement.spacedBy(composer.consume(LocalSpacing).large)
                    // fillMaxHeight(0.7f) caps the column at 70% of the available height.
                    val columnModifier = Modifier
                        .padding(composer.consume(LocalSpacing).extraLarge)
                        .fillMaxHeight(0.7f)
                    Column(columnModifier, verticalArrangement, Alignment.CenterHorizontally) {
                        Text(
                            text = TimeUtils.stringResource(R.string.permissions_modal_title, composer),
                            textAlign = TextAlign.Center,
                            style = composer.consume(LocalTypography).title
                        )
                        Text(
                            text = TimeUtils.stringResource(R.string.permissions_modal_subtitle, composer),
                            color = composer.consume(LocalColors).secondaryText,
                            textAlign = TextAlign.Center
                        )
                        Spacer(Modifier.height(composer.consume(LocalSpacing).extraLarge))
                        // The list is passed its own fillMaxHeight(0.7f) modifier here, while the
                        // other branch passes null.
                        TimeUtils.PermissionsList(permissionsState, permissionsActions, Modifier.fillMaxHeight(0.7f), composer, 392, 0)
                    }
                }
            }
            else -> {
                // Any classId other than 0 lands here, and the cast throws ClassCastException if
                // the receiver is not PaddingValues.
                val paddingValues = receiver as PaddingValues
                var dirty = changed
                // When the caller gave no bits for the receiver, asks the composer whether the
                // padding changed and ORs in 4 if so, 2 if not.
                if ((changed and 0xe) == 0) {
                    dirty = changed or if (composer.changed(paddingValues)) 4 else 2
                }
                // Example: changed 0 with unchanged padding gives dirty 2, and 2 and 0x5b is 2,
                // not 18, so the column is still emitted.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val verticalArrangement = Arrangement.spacedBy(composer.consume(LocalSpacing).small)
                    // verticalScroll comes before both paddings, so the scaffold and horizontal
                    // insets sit inside the scrolling area.
                    val columnModifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(paddingValues)
                        .padding(horizontal = composer.consume(LocalSpacing).extraLarge)
                    Column(columnModifier, verticalArrangement) {
                        Text(
                            text = TimeUtils.stringResource(R.string.permissions_modal_subtitle, composer),
                            color = composer.consume(LocalColors).secondaryText,
                            textAlign = TextAlign.Start
                        )
                        TimeUtils.PermissionsList(permissionsState, permissionsActions, null, composer, 8, 4)
                    }
                }
            }
        }
    }
}
