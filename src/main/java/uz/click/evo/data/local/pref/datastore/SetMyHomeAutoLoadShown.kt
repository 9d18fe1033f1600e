/*
 * Records whether the My Home auto-load was shown, overwriting any previous stored value.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setMyHomeAutoLoadShown(value: Boolean) {
    set(SettingsDataStoreImpl.IS_MY_HOME_AUTO_LOAD_SHOWN_KEY, value)
}
