/*
 * Turns each list of home entities from the source into a persistent list of UI items and sends it
 * downstream.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.dto.myhome.MyHomeItem

import kotlinx.coroutines.flow.FlowCollector

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import uz.click.evo.data.local.entity.myhome.MyHomeEntity

class MyHomeEntityFlowMapper(private val source: SuspendCollector<List<MyHomeEntity>>) :
    SuspendCollector<PersistentList<MyHomeItem>> {
    override suspend fun collect(collector: FlowCollector<PersistentList<MyHomeItem>>) {
        // Every emission wraps each entity through EntityMapper and appends one Placeholder at the
        // end, so an empty source list still emits a one-item list.
        source.collect { items ->
            val mapped = items.map<MyHomeEntity, MyHomeItem> { MyHomeItem.Entity(EntityMapper.map(it)) }
                .toPersistentList()
                .add(MyHomeItem.Placeholder)
            collector.emit(mapped)
        }
    }
}
