/*
 * Turns each Preferences snapshot into a MyAutoWidgetDto? and forwards it to the wrapped
 * collector. It reads the string under PulseRepository.AUTO_WIDGET_KEY and decodes it with the
 * repository's json instance; a missing key yields null.
 */
package uz.myid.android.sdk

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.local.dto.MyAutoWidgetDto

class AutoWidgetDtoCollector(
    private val collector: FlowCollector<MyAutoWidgetDto?>,
    private val repository: PulseRepository,
) : FlowCollector<Preferences> {
    override suspend fun emit(
        value: Preferences,
    ) {
        val string: String? = value[PulseRepository.AUTO_WIDGET_KEY]
        // A stored value that fails to decode is treated as absent
        val dto: MyAutoWidgetDto? =
            if (string == null) {
                null
            } else {
                runCatching<MyAutoWidgetDto> {
                    val it = repository.json
                    it.decodeFromString(
                        MyAutoWidgetDto.serializer(),
                        string,
                    )
                }.getOrNull()
            }
        // Null is emitted too, so downstream sees the key being cleared as well as set.
        collector.emit(dto)
    }
}
