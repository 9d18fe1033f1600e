/*
 * Stores the phone number String under PHONE_NUMBER_KEY inside a preferences edit.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setPhoneNumber(value: String) {
    this[SettingsDataStoreImpl.PHONE_NUMBER_KEY] = value
}
