/*
 * Emits the first-time fast-transfer flag for each Preferences snapshot, defaulting to true when
 * the key is missing, so an unset key counts as first time.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class FirstTimeFastTransferCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val isFirstTimeFastTransfer = value[SettingsDataStoreImpl.FIRST_TIME_FAST_TRANSFER_KEY] ?: true
        collector.emit(isFirstTimeFastTransfer)
    }
}
