/*
 * Turns a flow of Communal lists into a flow of untyped lists. Collecting it collects the upstream
 * through MappingCollector, which converts each Communal with toDto and re-emits the list
 * downstream.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.local.entity.Communal

class MappingFlow(private val upstream: Flow<List<Communal>>) : Flow<List<Any>> {
    override suspend fun collect(collector: FlowCollector<List<Any>>) {
        upstream.collect(MappingCollector(collector))
    }

    class MappingCollector(
        private val downstream: FlowCollector<List<Any>>
    ) : FlowCollector<List<Communal>> {
        override suspend fun emit(value: List<Communal>) {
            // The mapping keeps each list's order and size, one converted element per Communal.
            val mapped = value.map { it.toDto() }
            downstream.emit(mapped)
        }
    }
}
