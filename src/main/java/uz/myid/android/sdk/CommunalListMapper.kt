/*
 * Turns each incoming list of Communal into PopularServiceState items with toServiceItem and sends
 * it downstream as a persistent list, one emission per input list, empty lists included.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.local.entity.Communal

class CommunalListMapper(private val downstream: FlowCollector<PersistentList<PopularServiceState>>) : FlowCollector<List<Communal>> {
    override suspend fun emit(value: List<Communal>) {
        val items = value.map { it.toServiceItem() }
        downstream.emit(items.toPersistentList())
    }
}
