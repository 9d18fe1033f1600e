/*
 * Emits the stored phone number from each Preferences snapshot to the downstream collector.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class PhoneNumberCollector(private val downstream: FlowCollector<String>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An unset number becomes an empty string rather than null.
        val phone = value[SettingsDataStoreImpl.PHONE_NUMBER_KEY] ?: ""
        downstream.emit(phone)
    }
}
