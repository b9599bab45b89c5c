package country

import android.content.Context
import android.telephony.TelephonyManager

/** The country of the mobile network, as an upper-case ISO code, or null when unknown. */
class CountryRetriever(private val context: Context) {
    fun getCountryCode(): String? =
        context.getSystemService(TelephonyManager::class.java)
            ?.networkCountryIso?.takeIf { it.isNotEmpty() }?.uppercase()
}
