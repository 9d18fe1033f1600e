package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.icc

/**
 * The value never changes after construction; a new setting needs a new instance.
 */
internal class SetUserRegisteredEdit(
    private val value: Boolean,
) : suspend (icc) -> Unit {
    override suspend fun invoke(prefs: icc) {
        prefs.k(SettingsDataStoreImpl.USER_REGISTERED_KEY, value)
    }
}
