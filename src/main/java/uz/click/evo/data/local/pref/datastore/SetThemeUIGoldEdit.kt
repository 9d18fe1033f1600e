package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.icc

/**
 * Holds one fixed Boolean; every invocation applies that same value under THEME_UI_GOLD_KEY.
 */
internal class SetThemeUIGoldEdit(
    private val value: Boolean,
) : suspend (icc) -> Unit {
    override suspend fun invoke(prefs: icc) {
        prefs.k(SettingsDataStoreImpl.THEME_UI_GOLD_KEY, value)
    }
}
