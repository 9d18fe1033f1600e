package uz.click.evo.data.local.pref.datastore

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class FavoritePaymentsCollector(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {
    /**
     * Source must emit Preferences or the cast throws; a stored non-Int value also throws.
     */
    override suspend fun emit(value: Any?) {
        // Reads the stored value from the preferences; unset falls back to 8.
        val intOrNull = (value as Preferences).get(WidgetDetailDataStoreImpl.FAVORITE_PAYMENTS_KEY) as Int?
        collector.emit(intOrNull ?: 8)
    }
}
