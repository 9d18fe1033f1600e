/*
 * Reads the transfers first-time flag out of each Preferences snapshot and emits it downstream,
 * with true standing in when the key is absent.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class FirstTimeTransfersCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        collector.emit(
            value[SettingsDataStoreImpl.FIRS_TIME_OPEN_TRANSFERS_KEY] ?: true
        )
    }
}
