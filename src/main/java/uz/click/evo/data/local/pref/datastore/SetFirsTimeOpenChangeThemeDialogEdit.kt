package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.icc

/**
 * The value is non-null, so this setter only calls k, never j.
 */
internal fun icc.setFirsTimeOpenChangeThemeDialog(value: Boolean) {
    k(SettingsDataStoreImpl.FIRS_TIME_OPEN_CHANGE_THEME_DIALOG_KEY, value)
}
