package android.popper.app

// The package an AbstractDeviceInfo reports.
interface AppSource {
    fun getPackageName(): String
}
