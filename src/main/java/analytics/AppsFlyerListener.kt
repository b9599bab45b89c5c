package analytics

import com.appsflyer.AppsFlyerConversionListener
import app.registry.c_2

/**
 * Each callback only passes its own name to c_2.a.a; the map and s payloads are ignored.
 */
class AppsFlyerListener: AppsFlyerConversionListener {
    override fun onConversionDataSuccess(map: Map<String, Any>) {
        c_2.a.a("onConversionDataSuccess")
    }

    override fun onConversionDataFail(s: String) {
        c_2.a.a("onConversionDataFail")
    }

    override fun onAppOpenAttribution(map: Map<String, String>) {
        c_2.a.a("onAppOpenAttribution")
    }

    override fun onAttributionFailure(s: String) {
        c_2.a.a("onAttributionFailure")
    }
}
