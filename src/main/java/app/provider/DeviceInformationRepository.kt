package app.provider

import app.info.DeviceInfo

/** Supplies the facts about the device that analytics reports. */
interface DeviceInformationRepository {
    fun getDeviceInfo(): DeviceInfo
}
