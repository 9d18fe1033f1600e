package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Stores or removes the current shake action string in the given mutable preferences.
 */
internal fun setCurrentShakeAction(prefs: MutablePreferences, value: String?) {
    // A null value deletes the key instead of writing it, so later reads find no saved action.
    if (value == null) {
        prefs.remove(SettingsDataStoreImpl.CURRENT_SHAKE_ACTION_KEY)
    } else {
        prefs[SettingsDataStoreImpl.CURRENT_SHAKE_ACTION_KEY] = value
    }
}
