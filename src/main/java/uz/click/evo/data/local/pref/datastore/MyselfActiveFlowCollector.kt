/*
 * Reads the myself-active flag from each Preferences snapshot and forwards it downstream.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class MyselfActiveFlowCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key yields true, so the flag reads as active until false is stored.
        val currentTheme = value[SettingsDataStoreImpl.IS_MYSELF_ACTIVE_KEY] ?: true
        collector.emit(currentTheme)
    }
}
