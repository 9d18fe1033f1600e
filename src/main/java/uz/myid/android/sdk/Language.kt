/*
 * Maps a key to a Language, ignoring case and defaulting to UZBEK.
 */
package uz.myid.android.sdk

enum class Language(val key: String) {
    ENGLISH("en"), RUSSIAN("ru"), UZBEK("uz");

    companion object {
        fun fromKey(key: String): Language {
            return entries.find { it.key == key.lowercase() } ?: UZBEK
        }
    }
}
