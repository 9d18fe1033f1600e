package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.icc

/**
 * The Long is passed through under TIME_DIFFERENCE_KEY with no conversion or range check.
 */
internal class SetTimeDifferenceEdit(
    private val value: Long,
) : suspend (icc) -> Unit {
    override suspend fun invoke(prefs: icc) {
        prefs.k(SettingsDataStoreImpl.TIME_DIFFERENCE_KEY, value)
    }
}
