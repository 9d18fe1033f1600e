package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.icc

/**
 * Reusable edit: the captured Boolean is fixed, so every invocation writes the same flag.
 */
internal class SetVibrationEnabledEdit(
    private val value: Boolean,
) : suspend (icc) -> Unit {
    override suspend fun invoke(prefs: icc) {
        prefs.k(SettingsDataStoreImpl.VIBRATION_ENABLED_KEY, value)
    }
}
