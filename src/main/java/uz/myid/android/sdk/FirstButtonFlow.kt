/*
 * Maps a flow of service lists to a flow of optional buttons by collecting the upstream through a
 * FirstButtonCollector, giving one output per upstream list.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.dto.menu.MenuButtonDto
import uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity

internal class FirstButtonFlow(
    private val upstream: Flow<List<MenuServiceV2Entity>>,
) : Flow<MenuButtonDto?> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<MenuButtonDto?>) {
        upstream.collect(FirstButtonCollector(collector))
    }
}
