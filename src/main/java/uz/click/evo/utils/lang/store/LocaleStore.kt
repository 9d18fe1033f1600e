/*
 * Defines reading, saving and a one-time initialization flag for locale.
 */
package uz.click.evo.utils.lang.store

import java.util.Locale

interface LocaleStore {
    val locale: Locale
    fun persistLocale(locale: Locale)
    val isInited: Boolean
    fun initial()
}
