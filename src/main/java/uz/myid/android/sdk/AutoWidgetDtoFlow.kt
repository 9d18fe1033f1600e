/*
 * Adapts a Preferences flow into a flow of decoded MyAutoWidgetDto values; every collect call
 * wraps the downstream collector in a new AutoWidgetDtoCollector holding the repository.
 */
package uz.myid.android.sdk

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.local.dto.MyAutoWidgetDto

class AutoWidgetDtoFlow(
    private val upstream: Flow<Preferences>,
    private val repository: PulseRepository,
) : Flow<MyAutoWidgetDto?> {
    override suspend fun collect(
        collector: FlowCollector<MyAutoWidgetDto?>,
    ) {
        upstream.collect(AutoWidgetDtoCollector(collector, repository))
    }
}
