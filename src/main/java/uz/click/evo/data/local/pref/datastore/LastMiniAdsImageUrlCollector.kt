/*
 * Maps each Preferences snapshot from an untyped upstream to the String under
 * LAST_MINI_ADS_IMAGE_URL_KEY and forwards it downstream.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LastMiniAdsImageUrlCollector(private val collector: FlowCollector<String>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val prefs = value as Preferences
        // A missing key falls back to a default string instead of being skipped, so every snapshot
        // emits once.
        val data = prefs[WidgetDetailDataStoreImpl.LAST_MINI_ADS_IMAGE_URL_KEY] ?: ""
        collector.emit(data)
    }
}
