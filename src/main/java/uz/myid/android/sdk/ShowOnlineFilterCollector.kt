/*
 * Reloads each incoming service list through the repository, keyed by url, and forwards the result
 * downstream. When showOnlyOnline is set, each loaded entity's showOnlyOnline flag is recomputed
 * from its url before emitting.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity

internal class ShowOnlineFilterCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<List<MenuServiceV2Entity>>,
    private val repository: MenuServiceRepository,
    private val showOnlyOnline: Boolean,
) : FlowCollector<List<MenuServiceV2Entity>> {
    override suspend fun emit(value: List<MenuServiceV2Entity>) {
        val mapped = repository.loadServicesKeyed(value, ServiceUrlMapper)
        // When the flag is off, entities keep whatever showOnlyOnline value they were loaded with.
        if (showOnlyOnline) {
            for (entity in mapped) {
                // A service is online-only when its URL contains none of the listed fragments
                entity.showOnlyOnline = MenuServiceRepository.onlineUrlPrefixes().none { entity.url.contains(it) }
            }
        }
        collector.emit(mapped)
    }
}
