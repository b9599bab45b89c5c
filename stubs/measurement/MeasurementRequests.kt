// Stand-ins for the request types of androidx ads-adservices' measurement API (not served here),
// under the names measurement.MeasurementManagerClient gives them: it reads no member of them.
package measurement

/** A request to delete measurement registrations. */
class Bootstrap

/** A request to register web attribution sources. */
class SettingsState

/** A request to register web triggers. */
class Request
