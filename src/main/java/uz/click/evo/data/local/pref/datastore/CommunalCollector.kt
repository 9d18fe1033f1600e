package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class CommunalCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    /**
     * Source must emit Preferences or the cast throws; a stored non-Int value also throws.
     */
    override suspend fun emit(value: Any?) {
        // Reads the stored value from the preferences; unset falls back to 9.
        val intOrNull = (value as Preferences).get(WidgetDetailDataStoreImpl.COMMUNAL_KEY) as Int?
        collector.emit(intOrNull ?: 9)
    }
}
