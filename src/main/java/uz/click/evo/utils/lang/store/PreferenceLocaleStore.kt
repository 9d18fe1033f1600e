/*
 * Stores a chosen locale as language, country and variant strings in private shared preferences,
 * falling back to a default locale until a non-blank language is saved. A separate boolean flag
 * records whether initial() has run.
 */
package uz.click.evo.utils.lang.store

import android.content.Context
import android.content.SharedPreferences

import java.util.Locale

class PreferenceLocaleStore @JvmOverloads constructor(
    context: Context,
    private val defaultLocale: Locale = Locale.getDefault(),
    preferenceName: String = DEFAULT_PREFERENCE_NAME
) : LocaleStore {

    private val prefs: SharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)

    override val locale: Locale
        get() {
            val language = prefs.getString(LANGUAGE_KEY, null)

            // A missing or blank language, such as "  ", returns the default locale whole,
            // ignoring stored country and variant.
            if (language.isNullOrBlank()) return defaultLocale

            val languageDef = prefs.getString(LANGUAGE_KEY, defaultLocale.language)
            // Missing country or variant fall back field by field: stored "ru" with default en_US
            // and no country key gives ru_US.
            val country = prefs.getString(COUNTRY_KEY, defaultLocale.country)
            val variant = prefs.getString(VARIANT_KEY, defaultLocale.variant)

            return Locale(languageDef, country, variant)
        }

    override fun persistLocale(locale: Locale) {
        prefs.edit().putString(LANGUAGE_KEY, locale.language).apply()
        prefs.edit().putString(COUNTRY_KEY, locale.country).apply()
        prefs.edit().putString(VARIANT_KEY, locale.variant).apply()
    }

    override val isInited: Boolean
        get() = prefs.getBoolean(INITIALIZATED, false)

    override fun initial() {
        prefs.edit().putBoolean(INITIALIZATED, true).apply()
    }

    companion object {
        /**
         * Key for the flag read by isInited and set by initial().
         */
        var INITIALIZATED: String? = "inited"
            private set
        private const val DEFAULT_PREFERENCE_NAME = "Language"
        private const val LANGUAGE_KEY = "language_key"
        private const val COUNTRY_KEY = "country"
        private const val VARIANT_KEY = "variant"
    }
}
