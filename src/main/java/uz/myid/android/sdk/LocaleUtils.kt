/*
 * Turns a BCP 47 language tag into a Locale and warns on stderr when the result is undetermined.
 */
package uz.myid.android.sdk

import java.util.Locale

fun toLocale(s: String): Locale {
    return parseLocale(s)
}

fun parseLocale(languageTag: String): Locale {
    val locale = Locale.forLanguageTag(languageTag)
    // The locale is still returned; "en_US" resolves to und this way, as does an empty tag.
    if (locale.toLanguageTag() == "und") {
        System.err.println("The language tag $languageTag is not well-formed. " +
                "Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag " +
                "delimiter and must be replaced with '-'.")
    }
    return locale
}
