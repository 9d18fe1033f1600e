/*
 * Marks whether the language was sent to the server, as a Boolean preference entry.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setLanguageSendedToServer(value: Boolean) {
    set(SettingsDataStoreImpl.LANGUAGE_SENDED_TO_SERVER_KEY, value)
}
