/*
 * Reads the shake-action-enabled flag from each Preferences snapshot and forwards it downstream.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class ShakeActionEnabledFlowCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key yields false, so shake stays disabled until true is stored.
        val current = value[SettingsDataStoreImpl.IS_SHAKE_ACTION_ENABLED_KEY] ?: false
        collector.emit(current)
    }
}
