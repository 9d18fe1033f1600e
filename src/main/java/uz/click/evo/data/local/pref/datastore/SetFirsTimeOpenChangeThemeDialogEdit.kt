package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * The value is non-null, so this setter only sets, never removes.
 */
internal fun MutablePreferences.setFirsTimeOpenChangeThemeDialog(value: Boolean) {
    set(SettingsDataStoreImpl.FIRS_TIME_OPEN_CHANGE_THEME_DIALOG_KEY, value)
}
