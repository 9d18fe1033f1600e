package com.app.basemodule.utils.lang

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.app.basemodule.utils.lang.store.LocaleStore
import com.app.basemodule.utils.lang.store.PreferenceLocaleStore
import java.util.Locale

/**
 * Holds the app's language: kept in a LocaleStore, applied to the default Locale and to the
 * resources of the contexts it is given. LANGUAGE_CURRENT follows the language set last.
 */
class Lingver private constructor(private val store: LocaleStore) {

    fun getLocale(): Locale = store.getLocale()

    fun getLanguage(): String = getLocale().language

    fun setLocale(context: Context, language: String) {
        setLocale(context, Locale(language))
    }

    fun setLocale(context: Context, locale: Locale) {
        store.persistLocale(locale)
        update(context, locale)
    }

    /** Records that a language was chosen once. */
    fun initial() {
        store.initial()
    }

    fun isInited(): Boolean = store.isInited()

    /** Applies the stored language again to the default Locale and the application's resources. */
    fun updateLocale() {
        application?.let { update(it, getLocale()) } ?: run { LANGUAGE_CURRENT = getLanguage() }
    }

    private fun update(context: Context, locale: Locale) {
        Locale.setDefault(locale)
        LANGUAGE_CURRENT = locale.language
        updateResources(context, locale)
        val appContext = context.applicationContext
        if (appContext != null && appContext !== context) updateResources(appContext, locale)
    }

    @Suppress("DEPRECATION")
    private fun updateResources(context: Context, locale: Locale) {
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    companion object {
        const val LANGUAGE_UZBEK = "uz"
        const val LANGUAGE_RUSSIAN = "ru"
        const val LANGUAGE_ENGLISH = "en"

        /** The language in use; the stored one once init has run. */
        @JvmStatic
        var LANGUAGE_CURRENT: String = LANGUAGE_RUSSIAN

        private var instance: Lingver? = null
        private var application: Application? = null

        @JvmStatic
        fun getInstance(): Lingver =
            checkNotNull(instance) { "Lingver.init(application) must be called first" }

        /**
         * Creates the instance with a store in the application's preferences and applies its
         * language. A later Application in the same process (a test host starts one per test)
         * replaces the instance of the one before.
         */
        @JvmStatic
        @JvmOverloads
        fun init(app: Application, defaultLanguage: String = defaultLanguage()): Lingver {
            check(instance == null || application !== app) { "Lingver is already initialised" }
            val lingver = Lingver(PreferenceLocaleStore(app, Locale(defaultLanguage)))
            instance = lingver
            application = app
            lingver.update(app, lingver.getLocale())
            return lingver
        }

        /** The device language when the app speaks it, else Russian. */
        @JvmStatic
        fun defaultLanguage(): String {
            val language = Locale.getDefault().language
            return if (language == LANGUAGE_UZBEK || language == LANGUAGE_ENGLISH) language else LANGUAGE_RUSSIAN
        }
    }
}
