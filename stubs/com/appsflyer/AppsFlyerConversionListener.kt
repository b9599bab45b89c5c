// Stand-in for the AppsFlyer SDK's conversion listener (see AppsFlyerLib.kt): the stand-in has no
// attribution data, so it calls none of these.
package com.appsflyer

interface AppsFlyerConversionListener {
    fun onConversionDataSuccess(map: Map<String, Any>)

    fun onConversionDataFail(s: String)

    fun onAppOpenAttribution(map: Map<String, String>)

    fun onAttributionFailure(s: String)
}
