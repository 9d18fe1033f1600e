/*
 * Wraps a Locale so that equality, hashing and printing all go through its BCP 47 language tag.
 * Two instances built from equal tags therefore compare equal.
 */
package uz.myid.android.sdk

import java.util.Locale

class AppLocale(val locale: Locale) {

    constructor(localeTag: String) : this(LocaleUtils.toLocale(localeTag))

    val languageTag: String get() = locale.toLanguageTag()

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is AppLocale) return false
        if (this === other) return true
        return languageTag == other.languageTag
    }

    override fun hashCode(): Int {
        return languageTag.hashCode()
    }

    override fun toString(): String {
        return languageTag
    }

    companion object {
        /**
         * The getter runs again on every access, so it follows changes to the platform's locale
         * list.
         */
        val default: AppLocale
            get() = platformLocaleDelegate().currentLocaleList().get(0)
    }
}
