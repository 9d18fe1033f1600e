/*
 * Exposes a communal-list flow as a cold flow of PopularServiceState lists: each collect
 * subscribes to the upstream again and maps every emitted list through CommunalListMapper.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.PersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.local.entity.Communal

class MerchantServiceFlowAdapter(private val upstream: Flow<List<Communal>>) : Flow<PersistentList<PopularServiceState>> {
    override suspend fun collect(collector: FlowCollector<PersistentList<PopularServiceState>>) {
        upstream.collect(CommunalListMapper(collector))
    }
}
