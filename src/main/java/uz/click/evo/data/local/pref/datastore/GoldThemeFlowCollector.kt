/*
 * Reads the gold theme flag from each Preferences snapshot and forwards it downstream.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class GoldThemeFlowCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key counts as true, so the gold theme reads as on until false is stored.
        val currentTheme = value[SettingsDataStoreImpl.THEME_UI_GOLD_KEY] ?: true
        collector.emit(currentTheme)
    }
}
