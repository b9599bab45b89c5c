/*
 * Describes device hardware and OS; toString shows only manufacturer, model and Android version,
 * leaving out the tablet and RAM fields.
 */
package app.info

data class DeviceInfo(
    val model: String,
    val manufacturer: String,
    val osVersion: String,
    val isTablet: Boolean,
    val isLowRamDevice: Boolean,
    val ramGigabytes: Double
) {
    override fun toString(): String {
        return "$manufacturer $model (Android $osVersion)"
    }
}
