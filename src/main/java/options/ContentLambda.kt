/*
 * Holds one deferred screen call and runs it when invoked: the id fixed at construction picks one
 * of four content functions, and the single captured argument is cast to the type that function
 * needs. A wrong type, or null, in that slot throws at the cast. Ids 3 and above, and negative
 * ids, all reach the last branch.
 */
package options

import app.analytics3.EventSource
import s0.o_2
import s0.u_2
import app.ui2.AppScreens
import survey.SurveyActions
import utils.TimeUtils
import app.vpn.survey.VpnOffSurveyActions

class ContentLambda(
    private val changed: Int,
    private val id: Int,
    private val capturedArg: Any?,
) : Function2<o_2, Int, Unit> {
    override fun invoke(composer: o_2, value: Int) {
        when (id) {
            0 -> {
                val onClick = capturedArg as () -> Unit
                // changed or 1 sets bit 0 before u_2.q receives it, so 6 is sent as 7 and 7 stays
                // 7.
                AppScreens.mainScreenContent(onClick, composer, u_2.q(changed or 1))
            }
            1 -> {
                val destination = capturedArg as EventSource
                TimeUtils.AdBlockersScreenContent(destination, composer, u_2.q(changed or 1))
            }
            2 -> {
                val surveyActions = capturedArg as SurveyActions
                TimeUtils.NeverShowAgainButton(surveyActions, composer, u_2.q(changed or 1))
            }
            else -> {
                val actions = capturedArg as VpnOffSurveyActions
                TimeUtils.SurveyInvitationDialog(actions, composer, u_2.q(changed or 1))
            }
        }
    }
}
