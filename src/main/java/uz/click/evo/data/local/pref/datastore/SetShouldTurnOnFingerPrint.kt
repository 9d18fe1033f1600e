/*
 * Stores whether fingerprint should be turned on, as a Boolean under
 * SHOULD_TURN_ON_FINGERPRINT_KEY.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setShouldTurnOnFingerPrint(value: Boolean) {
    this[SettingsDataStoreImpl.SHOULD_TURN_ON_FINGERPRINT_KEY] = value
}
