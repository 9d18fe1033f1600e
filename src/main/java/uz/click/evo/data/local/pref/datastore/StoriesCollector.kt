/*
 * Reads the stories Int from each emitted Preferences snapshot and sends it downstream, using 5
 * when the key is unset.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

internal class StoriesCollector<T>(
    private val collector: FlowCollector<Int>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not Preferences throws ClassCastException here.
        val prefs = value as Preferences
        val finalValue = prefs[WidgetDetailDataStoreImpl.STORIES_KEY] ?: 5
        collector.emit(finalValue)
    }
}
