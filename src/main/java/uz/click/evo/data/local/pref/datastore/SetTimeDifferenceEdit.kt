/*
 * Edit block that writes the captured Long to TIME_DIFFERENCE_KEY when invoked, for example
 * through DataStore's edit call.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetTimeDifferenceEdit(
    private val value: Long,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.set(SettingsDataStoreImpl.TIME_DIFFERENCE_KEY, value)
    }
}
