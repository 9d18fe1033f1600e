// Stand-in for Lingver (com.yariksoffice.lingver; the library is not served here): keeps the
// app's chosen locale in SharedPreferences, makes it the default Locale and applies it to the
// resources of the application and of each activity as it is created.
package com.yariksoffice.lingver

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import java.util.Locale

class Lingver private constructor(private val prefs: SharedPreferences, defaultLocale: Locale) {

    private var locale: Locale = readLocale() ?: defaultLocale

    fun getLocale(): Locale = locale

    fun getLanguage(): String = locale.language

    @JvmOverloads
    fun setLocale(context: Context, language: String, country: String = "", variant: String = "") {
        setLocale(context, Locale(language, country, variant))
    }

    fun setLocale(context: Context, locale: Locale) {
        this.locale = locale
        prefs.edit()
            .putString(KEY_LANGUAGE, locale.language)
            .putString(KEY_COUNTRY, locale.country)
            .putString(KEY_VARIANT, locale.variant)
            .apply()
        apply(context)
        if (context.applicationContext !== context) apply(context.applicationContext)
    }

    private fun readLocale(): Locale? {
        val language = prefs.getString(KEY_LANGUAGE, null) ?: return null
        return Locale(language, prefs.getString(KEY_COUNTRY, "") ?: "", prefs.getString(KEY_VARIANT, "") ?: "")
    }

    @Suppress("DEPRECATION")
    internal fun apply(context: Context) {
        Locale.setDefault(locale)
        val resources = context.resources
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    companion object {
        private const val PREFS_NAME = "lingver_preferences"
        private const val KEY_LANGUAGE = "language"
        private const val KEY_COUNTRY = "country"
        private const val KEY_VARIANT = "variant"

        private var instance: Lingver? = null

        @JvmStatic
        fun getInstance(): Lingver =
            instance ?: throw IllegalStateException("Lingver should be initialized first")

        @JvmStatic
        fun init(application: Application, defaultLanguage: String): Lingver =
            init(application, Locale(defaultLanguage))

        /** A second call (a new Application, as in tests) replaces the first instance. */
        @JvmStatic
        @JvmOverloads
        fun init(application: Application, defaultLocale: Locale = Locale.getDefault()): Lingver {
            val prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val lingver = Lingver(prefs, defaultLocale)
            lingver.apply(application)
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = lingver.apply(activity)
                override fun onActivityStarted(activity: Activity) = Unit
                override fun onActivityResumed(activity: Activity) = Unit
                override fun onActivityPaused(activity: Activity) = Unit
                override fun onActivityStopped(activity: Activity) = Unit
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
                override fun onActivityDestroyed(activity: Activity) = Unit
            })
            instance = lingver
            return lingver
        }
    }
}
