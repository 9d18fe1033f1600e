/*
 * Reads the nearby Int from each emitted Preferences snapshot and sends it downstream, using 7
 * when the key is unset.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class NearbyCollector<T>(
    private val collector: FlowCollector<Int>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not Preferences throws ClassCastException here.
        val prefs = value as Preferences
        val finalValue = prefs[WidgetDetailDataStoreImpl.NEARBY_KEY] ?: 7
        collector.emit(finalValue)
    }
}
