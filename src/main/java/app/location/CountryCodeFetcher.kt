package app.location

import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

/** The user's country: the mobile network's, else the SIM's, else the locale's. */
class CountryCodeFetcher(private val context: Context) {
    fun getCountryCode(): String {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return listOf(telephony?.networkCountryIso, telephony?.simCountryIso, Locale.getDefault().country)
            .firstOrNull { !it.isNullOrBlank() }?.uppercase(Locale.ROOT) ?: ""
    }
}
