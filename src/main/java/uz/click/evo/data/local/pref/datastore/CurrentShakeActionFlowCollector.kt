/*
 * Maps each Preferences snapshot to the raw value under the current shake action key and passes it
 * downstream.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class CurrentShakeActionFlowCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Preferences> {
    /**
     * Emits null when the key is absent, since no default is applied here.
     */
    override suspend fun emit(value: Preferences) {
        collector.emit(value[SettingsDataStoreImpl.CURRENT_SHAKE_ACTION_KEY])
    }
}
