package analytics

import com.appsflyer.AppsFlyerConversionListener
import timber.log.Timber

/**
 * Each callback only logs its own name; the map and s payloads are ignored.
 */
class AppsFlyerListener: AppsFlyerConversionListener {
    override fun onConversionDataSuccess(map: Map<String, Any>) {
        Timber.d("onConversionDataSuccess")
    }

    override fun onConversionDataFail(s: String) {
        Timber.d("onConversionDataFail")
    }

    override fun onAppOpenAttribution(map: Map<String, String>) {
        Timber.d("onAppOpenAttribution")
    }

    override fun onAttributionFailure(s: String) {
        Timber.d("onAttributionFailure")
    }
}
