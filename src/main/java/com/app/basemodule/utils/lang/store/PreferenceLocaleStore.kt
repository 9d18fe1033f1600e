/*
 * Keeps a locale in a private SharedPreferences file as separate language, country and variant
 * strings, and falls back to a locale given to the constructor when none is saved. It also keeps a
 * separate boolean flag that records whether initialisation has been marked.
 */
package com.app.basemodule.utils.lang.store

import android.content.Context
import android.content.SharedPreferences

import java.util.Locale

class PreferenceLocaleStore @JvmOverloads constructor(
    context: Context,
    private val defaultLocale: Locale = Locale.getDefault(),
    preferenceName: String = DEFAULT_PREFERENCE_NAME
) : LocaleStore {
    private val prefs: SharedPreferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)

    override fun getLocale(): Locale {
        // Only a non-blank stored language counts as a saved locale. For example, after persisting
        // Locale("uz") the country is stored as an empty string, so the result is Locale("uz", "",
        // "") and does not take the default's country.
        val lang = if (!prefs.getString(LANGUAGE_KEY, null).isNullOrBlank()) {
            Locale(
                prefs.getString(LANGUAGE_KEY, defaultLocale.language),
                prefs.getString(COUNTRY_KEY, defaultLocale.country),
                prefs.getString(VARIANT_KEY, defaultLocale.variant)

            )
        } else {
            defaultLocale
        }

        return lang
    }

    override fun persistLocale(locale: Locale) {
        // Each field is written in its own edit and applied asynchronously, so the three keys are
        // not committed as one unit.
        prefs.edit().putString(LANGUAGE_KEY, locale.language).apply()
        prefs.edit().putString(COUNTRY_KEY, locale.country).apply()
        prefs.edit().putString(VARIANT_KEY, locale.variant).apply()
    }

    override fun isInited(): Boolean {
        return prefs.getBoolean(INITIALIZATED, false)
    }

    override fun initial() {
        prefs.edit().putBoolean(INITIALIZATED, true).apply()
    }

    companion object {
        private const val DEFAULT_PREFERENCE_NAME = "Language"
        private const val LANGUAGE_KEY = "language_key"
        private const val COUNTRY_KEY = "country"
        private const val VARIANT_KEY = "variant"
        val INITIALIZATED = "inited"
    }
}
