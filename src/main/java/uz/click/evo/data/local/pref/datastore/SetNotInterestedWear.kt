/*
 * Stores the Boolean flag under NOT_INTERESTED_WEAR_KEY while editing DataStore preferences.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setNotInterestedWear(value: Boolean) {
    this[SettingsDataStoreImpl.NOT_INTERESTED_WEAR_KEY] = value
}
