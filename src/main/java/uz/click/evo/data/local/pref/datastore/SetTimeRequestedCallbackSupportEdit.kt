/*
 * Edit block that writes the captured Long to TIME_REQUESTED_CALLBACK_SUPPORT_KEY when invoked,
 * for example through DataStore's edit call, replacing any earlier value.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetTimeRequestedCallbackSupportEdit(
    private val value: Long,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.set(SettingsDataStoreImpl.TIME_REQUESTED_CALLBACK_SUPPORT_KEY, value)
    }
}
