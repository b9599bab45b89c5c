package country

/** The country of the mobile network, as an upper-case ISO code, or null when unknown. */
interface CountryRetriever {
    fun getCountryCode(): String?
}
