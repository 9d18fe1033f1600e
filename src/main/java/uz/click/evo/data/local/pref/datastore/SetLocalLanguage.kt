/*
 * Saves the chosen Language by storing its code() string, not the object itself.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences
import uz.myid.android.sdk.Language

fun MutablePreferences.setLocalLanguage(value: Language) {
    set(SettingsDataStoreImpl.LOCALE_LANGUAGE, value.code())
}
