/*
 * Stores the UI theme Int under THEME_UI_KEY in a preferences edit.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setThemeUI(value: Int) {
    this[SettingsDataStoreImpl.THEME_UI_KEY] = value
}
