/*
 * Forwards the stored callback-request time as a Long for each preferences snapshot.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class TimeRequestedCallbackCollector(private val collector: FlowCollector<Long>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // When no time is stored, this yields -1L rather than null, so the downstream type stays a
        // non-null Long.
        val lastOtpRequestTime =
            value[SettingsDataStoreImpl.TIME_REQUESTED_CALLBACK_SUPPORT_KEY] ?: -1L
        collector.emit(lastOtpRequestTime)
    }
}
