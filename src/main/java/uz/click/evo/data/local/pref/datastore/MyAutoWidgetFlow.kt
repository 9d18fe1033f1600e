/*
 * Decodes the my auto widget JSON kept in preferences into a nullable DTO, using the Json instance
 * held by the passed data store implementation.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.local.dto.MyAutoWidgetDto

class MyAutoWidgetFlow(
    private val upstream: Flow<Preferences>,
    private val impl: WidgetDetailDataStoreImpl,
): Flow<MyAutoWidgetDto?> {
    override suspend fun collect(collector: FlowCollector<MyAutoWidgetDto?>) {
        // One value is emitted per upstream snapshot, with no filtering of repeats.
        upstream.collect { preferences ->
            val detailJson = preferences[WidgetDetailDataStoreImpl.MY_AUTO_WIDGET_KEY]
            // A missing key also emits null, the same value a failed decode gives.
            if (detailJson != null) {
                // Undecodable JSON is emitted as null
                collector.emit(runCatching {
                    impl.json.decodeFromString<MyAutoWidgetDto>(detailJson)
                }.getOrNull())
            }else collector.emit(null)
        }
    }
}
