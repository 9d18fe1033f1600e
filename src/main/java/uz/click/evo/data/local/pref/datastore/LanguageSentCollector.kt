/*
 * Turns each Preferences snapshot into the language-sent flag and passes it downstream.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LanguageSentCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An absent key counts as false, which means the language has not yet been sent.
        val isRegistered = value[SettingsDataStoreImpl.LANGUAGE_SENDED_TO_SERVER_KEY] ?: false
        downstream.emit(isRegistered)
    }
}
