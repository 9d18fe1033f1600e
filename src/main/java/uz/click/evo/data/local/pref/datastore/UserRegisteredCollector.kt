/*
 * Emits the user-registered flag, derived from each Preferences snapshot, to the downstream
 * collector.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class UserRegisteredCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key means the user is not registered, so false is emitted.
        val isRegistered = value[SettingsDataStoreImpl.USER_REGISTERED_KEY] ?: false
        downstream.emit(isRegistered)
    }
}
