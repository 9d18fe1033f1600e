package uz.myid.android.sdk

import android.app.Application
import android.content.Context
import com.app.basemodule.utils.lang.Lingver
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's language (LocalizationManager), kept by Lingver in the application's preferences:
 * the router applies it at start, or sets Uzbek when none was chosen yet.
 */
@Singleton
class LocaleConfiguration @Inject constructor(
    @ApplicationContext private val context: Context
) : LocalizationManager {

    private val lingver: Lingver
        get() = runCatching { Lingver.getInstance() }.getOrElse { Lingver.init(context.applicationContext as Application) }

    /** The stored language is one the app speaks. */
    override fun isSupported(context: Context): Boolean =
        Language.entries.any { it.key == lingver.getLanguage() }

    /** Applies the stored language to the context and the application. */
    override fun activate(context: Context) {
        lingver.setLocale(context, lingver.getLocale())
    }

    /** A language was chosen once (it is stored). */
    override fun isAvailable(context: Context): Boolean = lingver.isInited()

    /** Stores the language, marks it chosen and applies it. */
    override fun setup(context: Context, language: Language) {
        lingver.setLocale(context, language.key)
        lingver.initial()
    }

    override fun getConfig(): Language = Language.fromKey(lingver.getLanguage())

    /** A stored language key as the app's Language; with none stored, the device language when the app speaks it. */
    fun getLanguage(key: String?): Language = Language.fromKey(key ?: Lingver.defaultLanguage())

    override fun getLocale(): Locale = lingver.getLocale()
}
