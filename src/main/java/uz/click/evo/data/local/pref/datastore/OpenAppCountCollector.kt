/*
 * Reads the open-app counter from each Preferences snapshot and emits it downstream.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class OpenAppCountCollector(private val downstream: FlowCollector<Int>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // The count defaults to 0 when the counter has never been written.
        val count = value[SettingsDataStoreImpl.OPEN_APP_COUNT_KEY] ?: 0
        downstream.emit(count)
    }
}
