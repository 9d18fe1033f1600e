/*
 * Decodes the click pulse widget JSON kept in preferences into a nullable DTO, using the Json
 * instance held by the passed data store implementation.
 */
package uz.click.evo.data.local.pref.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.local.dto.widget.ClickPulseWidgetDto

class ClickPulseWidgetFlow(
    private val upstream: Flow<Preferences>,
    private val impl: WidgetDetailDataStoreImpl,
): Flow<ClickPulseWidgetDto?> {
    override suspend fun collect(collector: FlowCollector<ClickPulseWidgetDto?>) {
        // One value is emitted per upstream snapshot, even when the stored JSON has not changed.
        upstream.collect { preferences ->
            val detailJson = preferences[WidgetDetailDataStoreImpl.CLICK_PULSE_WIDGET_KEY]
            // A missing key also emits null, so collectors cannot tell it apart from bad JSON.
            if (detailJson != null) {
                // Undecodable JSON is emitted as null
                collector.emit(runCatching {
                    impl.json.decodeFromString<ClickPulseWidgetDto>(detailJson)
                }.getOrNull())
            }else collector.emit(null)
        }
    }
}
