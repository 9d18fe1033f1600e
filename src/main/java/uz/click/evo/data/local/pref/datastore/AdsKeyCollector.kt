/*
 * Maps each Preferences snapshot from an untyped upstream to the Int stored under ADS_KEY and
 * forwards it downstream.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class AdsKeyCollector(private val collector: FlowCollector<Int>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val prefs = value as Preferences
        // A missing key becomes 3, so each snapshot still yields exactly one emitted Int.
        val data = prefs[WidgetDetailDataStoreImpl.ADS_KEY] ?: 3
        collector.emit(data)
    }
}
