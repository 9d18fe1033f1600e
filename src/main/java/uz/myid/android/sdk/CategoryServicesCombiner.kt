/*
 * Turns one snapshot of category-and-services pairs into a list of CategoryWithServices and emits
 * it to the given collector.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.menuV2.MenuCategoryV2Entity
import uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity

internal class CategoryServicesCombiner(private val repository: MenuServiceRepository) {
    suspend fun runSuspend(
        collector: kotlinx.coroutines.flow.FlowCollector<List<CategoryWithServices>>,
        pairs: Array<Pair<MenuCategoryV2Entity, List<MenuServiceV2Entity>>>,
    ) {
        val combined = buildList {
            for (item in pairs) {
                val (category, entityServices) = item
                // Services are loaded through the repository using each entity's url as the key.
                val services = repository.loadServicesKeyed(entityServices, ServiceUrlKeySelector)
                // Categories whose loaded services are empty are left out, so three pairs where
                // the second loads nothing yield a two-element list in input order.
                if (services.isNotEmpty()) {
                    add(CategoryWithServices(category, services))
                }
            }
        }
        collector.emit(combined)
    }
}
