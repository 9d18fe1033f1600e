/*
 * Emits each upstream UI state's isLoading flag, one value per state, with repeats passed through.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StateFlagFlow(
    private val upstream: Flow<MyHomeUiState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { state ->
            collector.emit(state.isLoading)
        }
    }
}
