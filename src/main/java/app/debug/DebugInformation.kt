/*
 * Bundles app, device and locale details into a value that compares by content and prints as a
 * short multi-line report.
 */
package app.debug

import app.info.AppInformation
import app.info.DeviceInfo
import java.util.Locale

// information needed in case of debug
class DebugInformation(
    private val appInformation: AppInformation,
    private val deviceInformation: DeviceInfo,
    private val locale: Locale,
) {

    // overriding based on properties values
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DebugInformation) return false
        if (appInformation != other.appInformation) return false
        if (deviceInformation != other.deviceInformation) return false
        if (locale != other.locale) return false

        return true
    }

    // hash combines all properties
    override fun hashCode(): Int {
        // Hashes the same three fields that equals compares, so two equal objects always give the
        // same hash.
        var result = appInformation.hashCode()
        result = 31 * result + deviceInformation.hashCode()
        result = 31 * result + locale.hashCode()
        return result
    }

    // Concatenates all the debugging info
    override fun toString(): String {
        // Only the version is taken from appInformation, while the device info and locale print
        // through their own toString. The last line has no trailing line break.
        val sb = StringBuilder()
        sb.appendLine("Debug Information")
        sb.appendLine("App version: ${appInformation.version}")
        sb.appendLine("Device information: $deviceInformation")
        sb.append("Locale: $locale")

        return sb.toString()
    }
}
