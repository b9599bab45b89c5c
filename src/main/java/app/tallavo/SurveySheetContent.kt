/*
 * Supplies the content lambdas for survey-related screens. Kinds 0 to 3 each render one screen for
 * the NavHostController held in payload, and any other kind renders one survey option button. For
 * an option, the index argument picks a SurveyOption and maps it to a string resource. A click
 * handler built from the index and the SurveyActions payload is remembered across recompositions.
 */
package app.tallavo

import androidx.compose.runtime.Composer
import androidx.navigation.NavHostController
import clicks.SurveyOptionClick
import com.evbeno.android.R
import common.FragmentOperation
import components.ButtonComponents
import app.survey.events.VpnOffReason as SurveyOption
import feedbackui.SurveyActions
import utils.TimeUtils

// Content lambdas for several bottom sheets and the survey option list, selected by kind.
class SurveySheetContent(val kind: Int, val payload: Any?) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(receiver: Any?, arg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                // Kinds 0 to 3 ignore receiver, arg and changedArg, and call their screen with
                // fixed constant flags.
                TimeUtils.LazyGridSafeKt(payload as NavHostController, null, composerArg as Composer, 8, 2)
                return Unit
            }
            1 -> {
                TimeUtils.BottomSheetContent(payload as NavHostController, null, composerArg as Composer, 8, 2)
                return Unit
            }
            2 -> {
                ButtonComponents.SheetScreen(payload as NavHostController, composerArg as Composer, 8)
                return Unit
            }
            3 -> {
                TimeUtils.ModalNavigationDrawer(payload as NavHostController, composerArg as Composer, 8)
                return Unit
            }
            else -> {
                val index = (arg as Number).toInt()
                val composer = composerArg as Composer
                var changed = (changedArg as Number).toInt()
                if ((changed and 0x70) == 0) {
                    // With no change bits for the index, asks the composer and sets 32 if it
                    // changed, else 16; later checks rely on 32 meaning changed.
                    changed = changed or (if (composer.changed(index)) 32 else 16)
                }
                if ((changed and 0x2D1) == 144 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // An index beyond SurveyOption.entries throws here, and an ordinal above 5
                    // reaches the throwing else branch.
                    val option = SurveyOption.entries[index]
                    val textRes = when (option.ordinal) {
                        0 -> R.string.user_survey_option_breaks_sites
                        1 -> R.string.user_survey_option_slow_down
                        2 -> R.string.user_survey_option_battery
                        3 -> R.string.user_survey_option_dont_understand
                        4 -> R.string.user_survey_option_dont_need
                        5 -> R.string.user_survey_option_other
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val text = TimeUtils.stringResource(textRes, composer)
                    // The group keeps the remembered click handler in a stable slot for this
                    // option.
                    composer.startReplaceableGroup(2133183430)
                    val actions = payload as SurveyActions
                    // True when the actions object changed or the index change bit is 32, so a new
                    // index forces a fresh handler.
                    val invalid = composer.changed(actions) or ((changed and 0x70) == 32)
                    var onClick = composer.rememberedValue()
                    // Rebuild the click handler only when the actions or the index changed.
                    if (invalid || onClick == Composer.Empty) {
                        onClick = SurveyOptionClick(index, 1, actions)
                        composer.updateRememberedValue(onClick)
                    }
                    composer.endReplaceableGroup()
                    @Suppress("UNCHECKED_CAST")
                    FragmentOperation.OptionButton(text, onClick as () -> Unit, null, composer, 0, 4)
                }
                return Unit
            }
        }
    }
}
