/*
 * Passes the developer-mode flag from each Preferences snapshot to the wrapped collector, emitting
 * false whenever the key has never been written.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class DeveloperModeCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        collector.emit(
            value[SettingsDataStoreImpl.DEVELOPER_MODE_KEY] ?: false
        )
    }
}
