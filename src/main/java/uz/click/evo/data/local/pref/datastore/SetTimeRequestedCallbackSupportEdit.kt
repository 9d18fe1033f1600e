package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.icc

/**
 * The Long goes in unchecked; no conversion or range check happens here.
 */
internal class SetTimeRequestedCallbackSupportEdit(
    private val value: Long,
) : suspend (icc) -> Unit {
    override suspend fun invoke(prefs: icc) {
        prefs.k(SettingsDataStoreImpl.TIME_REQUESTED_CALLBACK_SUPPORT_KEY, value)
    }
}
