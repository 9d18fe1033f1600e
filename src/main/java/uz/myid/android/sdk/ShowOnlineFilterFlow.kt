/*
 * Wraps a service-list flow so that each emission passes through a ShowOnlineFilterCollector,
 * which applies the repository reload and the optional online-only marking to each list.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity

internal class ShowOnlineFilterFlow(
    private val upstream: Flow<List<MenuServiceV2Entity>>,
    private val repository: MenuServiceRepository,
    private val showOnlyOnline: Boolean,
) : Flow<List<MenuServiceV2Entity>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<MenuServiceV2Entity>>) {
        upstream.collect(ShowOnlineFilterCollector(collector, repository, showOnlyOnline))
    }
}
