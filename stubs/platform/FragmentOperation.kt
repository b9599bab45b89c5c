// Stand-in for the abstract measurement manager of androidx ads-adservices (not served here), under
// the name measurement.MeasurementManagerClient gives it: the six calls that client implements.
package platform

import android.net.Uri
import android.view.InputEvent
import measurement.Bootstrap
import measurement.Request
import measurement.SettingsState

abstract class FragmentOperation {
    abstract suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?)

    abstract suspend fun registerTrigger(request: Uri)

    abstract suspend fun getMeasurementApiStatus(): Int

    abstract suspend fun deleteRegistrations(request: Bootstrap)

    abstract suspend fun registerWebSource(request: SettingsState)

    abstract suspend fun registerWebTrigger(request: Request)
}
