/*
 * Edit block that writes the captured flag to VIBRATION_ENABLED_KEY when invoked, for example
 * through DataStore's edit call.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetVibrationEnabledEdit(
    private val value: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.set(SettingsDataStoreImpl.VIBRATION_ENABLED_KEY, value)
    }
}
