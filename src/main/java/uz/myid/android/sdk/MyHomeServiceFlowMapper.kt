/*
 * Maps each emitted list of service entities one-to-one through MyHomeMappers2.toServiceModel and
 * re-emits it as an immutable list whose element type is erased to *.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import uz.click.evo.data.local.entity.myhome.MyHomeServiceEntity

class MyHomeServiceFlowMapper(private val source: SuspendCollector<List<MyHomeServiceEntity>>) :
    SuspendCollector<ImmutableList<*>> {
    override suspend fun collect(collector: FlowCollector<ImmutableList<*>>) {
        // Order and size of the source list are kept, and an empty list emits an empty list.
        source.collect { services ->
            collector.emit(services
                .map { MyHomeMappers2.toServiceModel(it) }
                .toImmutableList())
        }
    }
}
