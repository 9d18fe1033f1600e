package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Non-null Boolean: this setter only ever sets, never removes.
 */
internal fun MutablePreferences.setFirstLaunchUpdatedCards(value: Boolean) {
    set(SettingsDataStoreImpl.FIRST_LAUNCH_UPDATED_CARDS_KEY, value)
}
