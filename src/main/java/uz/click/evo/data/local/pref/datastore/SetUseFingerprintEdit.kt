package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.icc

/**
 * The Boolean is captured at construction, so invoking twice applies the same value again.
 */
internal class SetUseFingerprintEdit(
    private val value: Boolean,
) : suspend (icc) -> Unit {
    override suspend fun invoke(prefs: icc) {
        prefs.k(SettingsDataStoreImpl.USE_FINGERPRINT_KEY, value)
    }
}
