package config

import android.content.Context
import android.telephony.TelephonyManager
import contracts.ContextProvider
import country.CountryRetriever

/**
 * Exposes the given Context through ContextProvider and keeps it for the object's lifetime.
 */
class AndroidContextProvider(
    override val context: Context,
) : ContextProvider, CountryRetriever {
    override fun getCountryCode(): String? =
        context.getSystemService(TelephonyManager::class.java)
            ?.networkCountryIso?.takeIf { it.isNotEmpty() }?.uppercase()
}
