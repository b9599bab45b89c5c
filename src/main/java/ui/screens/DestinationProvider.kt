/*
 * Maps a fixed integer index to one value built on demand: destination descriptors, Unit
 * placeholders, shared component objects, a preferences-derived flow, or static members. Each
 * invoke re-evaluates its branch, so destination wrappers are newly constructed on every call.
 */
package ui.screens

import about.AboutDestination
import app.MappedFlow
import app.PreferencesFlow
import app.StartAction
import c6.j0_2
import injection.ComponentHolder
import licenses.LicensesDestination
import settings.SettingsDestination
import app.snooze.SnoozeDestination
import survey.SurveyDestination
import terms.TermsDestination
import termsdialog.TermsDialogDestination
import app.rpc.f_2
import vpn.VpnOption
import app.vpn.survey.VpnOffSurveyDestination
import xh.w_2
import yh.c0_2
import yh.g_2
import yh.s_2
import yh.v_2
import yh.z_2
import youtube.YouTubeTutorialDestination

// Each index selects one of the bundled factory lambdas.
class DestinationProvider(private val index: Int) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            // Indices 0, 4, 7, 8, 11, 12, 14, 15 and 18 yield Unit.
            0 -> Unit
            // Each w_2 branch passes a fully qualified class name, the destination object and an
            // empty array.
            1 -> w_2("com.evbeno.features.settings.ui.about.AboutDestination", AboutDestination, arrayOf())
            2 -> w_2(
                "com.evbeno.features.settings.ui.about.licenses.LicensesDestination",
                LicensesDestination,
                arrayOf()
            )
            3 -> w_2("com.evbeno.features.settings.ui.settings.SettingsDestination", SettingsDestination, arrayOf())
            4 -> Unit
            // Index 5 alone uses f_2, keyed by the VpnOption class with three empty arrays.
            5 -> f_2(VpnOption::class, arrayOf(), arrayOf(), arrayOf())
            6 -> w_2("com.evbeno.features.snooze.ui.SnoozeDestination", SnoozeDestination, arrayOf())
            7 -> Unit
            8 -> Unit
            9 -> w_2("com.evbeno.features.survey.ui.SurveyDestination", SurveyDestination, arrayOf())
            10 -> w_2(
                "com.evbeno.features.terms.ui.dialog.TermsDialogDestination",
                TermsDialogDestination,
                arrayOf()
            )
            11 -> Unit
            12 -> Unit
            13 -> w_2("com.evbeno.features.terms.ui.terms.TermsDestination", TermsDestination, arrayOf())
            14 -> Unit
            15 -> Unit
            16 -> w_2(
                "com.evbeno.features.vpnsurvey.ui.VpnOffSurveyDestination",
                VpnOffSurveyDestination,
                arrayOf()
            )
            17 -> w_2(
                "com.evbeno.features.youtube.ui.tutorial.YouTubeTutorialDestination",
                YouTubeTutorialDestination,
                arrayOf()
            )
            18 -> Unit
            // Indices 19 and 20 read ComponentHolder.component when invoked, not when the provider
            // is built.
            19 -> ComponentHolder.component.scope
            20 -> ComponentHolder.component.appState
            21 -> {
                val repository = ComponentHolder.component.preferencesRepository
                // The data store's b() result is wrapped with the repository, mapped, passed
                // through j0_2.w0, then handed with StartAction(2, null) to j0_2.D1.
                val data = repository.dataStore.b()
                val mapped = PreferencesFlow(data, repository, 0)
                val distinct = j0_2.w0(MappedFlow(0, mapped))
                j0_2.D1(StartAction(2, null), distinct)
            }
            // Indices 22 to 26 return the b member of five yh objects; any other index, whether
            // negative or above 26, falls back to v_2.a.
            22 -> c0_2.b
            23 -> v_2.b
            24 -> s_2.b
            25 -> z_2.b
            26 -> g_2.b
            else -> v_2.a
        }
    }
}
