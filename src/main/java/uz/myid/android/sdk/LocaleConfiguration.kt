package uz.myid.android.sdk

import android.app.Application
import android.content.Context
import com.app.basemodule.utils.lang.Lingver
import javax.inject.Inject
import javax.inject.Singleton

/** The app's language as the router applies it at start, kept by Lingver in the app's preferences. */
@Singleton
class LocaleConfiguration @Inject constructor() {

    private fun lingver(context: Context): Lingver =
        runCatching { Lingver.getInstance() }.getOrElse { Lingver.init(context.applicationContext as Application) }

    /** The stored language is one the app speaks. */
    fun isSupported(context: Context): Boolean =
        Language.entries.any { it.key == lingver(context).getLanguage() }

    /** Applies the stored language to the context and the application. */
    fun activate(context: Context) {
        val lingver = lingver(context)
        lingver.setLocale(context, lingver.getLocale())
    }

    /** A language was chosen once (it is stored). */
    fun isAvailable(context: Context): Boolean = lingver(context).isInited()

    /** Stores the language, marks it chosen and applies it. */
    fun setup(context: Context, language: Language) {
        val lingver = lingver(context)
        lingver.setLocale(context, language.key)
        lingver.initial()
    }
}
