package app.provider

import java.util.Locale

/** The user's current locale. */
class LocaleProvider {
    fun getLocale(): Locale = Locale.getDefault()
}
