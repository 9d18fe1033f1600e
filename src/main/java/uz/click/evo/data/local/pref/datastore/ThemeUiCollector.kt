/*
 * Maps each upstream Preferences snapshot to the stored theme value and emits it downstream.
 */
package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class ThemeUiCollector(
    private val collector: FlowCollector<Any>
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        val result = value as Preferences
        // An unset theme is emitted as 0.
        val preferences = result.get(SettingsDataStoreImpl.THEME_UI_KEY) ?: 0
        collector.emit(preferences)
    }
}
