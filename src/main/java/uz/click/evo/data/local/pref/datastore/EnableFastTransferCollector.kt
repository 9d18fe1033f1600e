/*
 * Emits the fast-transfer flag for each Preferences snapshot, where a missing key defaults to true
 * rather than false, so the flag reads as enabled until stored.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class EnableFastTransferCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val isFastTransferEnabled = value[SettingsDataStoreImpl.ENABLE_FAST_TRANSFER_KEY] ?: true
        collector.emit(isFastTransferEnabled)
    }
}
