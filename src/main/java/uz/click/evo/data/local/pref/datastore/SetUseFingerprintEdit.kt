/*
 * Edit block that writes the captured flag to USE_FINGERPRINT_KEY when invoked, for example
 * through DataStore's edit call.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SetUseFingerprintEdit(
    private val value: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.set(SettingsDataStoreImpl.USE_FINGERPRINT_KEY, value)
    }
}
