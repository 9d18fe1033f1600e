/*
 * Builds the stream of category-with-services lists for a set of categories and sends it to the
 * given collector. Each category gets a CategoryPairFlow over the DAO's place flow for the
 * repository owner and that category's id, and CombinedCategoryFlow merges them.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import uz.click.evo.data.local.entity.menuV2.MenuCategoryV2Entity

internal class CategoryServicesFlowBuilder(private val repository: MenuServiceRepository) {
    suspend fun runSuspend(
        collector: kotlinx.coroutines.flow.FlowCollector<List<CategoryWithServices>>,
        categories: List<MenuCategoryV2Entity>,
    ) {
        // With no categories, a single empty list is emitted so the collector still receives one
        // value.
        val result = if (categories.isEmpty()) {
            flowOf(emptyList<CategoryWithServices>())
        } else {
            val flows = categories.map { category ->
                CategoryPairFlow(repository.menuDao.placeFlow(repository.ownerId, category.id), category)
            }
            // distinctUntilChanged drops a combined list that equals the previous one.
            CombinedCategoryFlow(flows.toList().toTypedArray(), repository).distinctUntilChanged()
        }
        // emitAll suspends until the chosen flow completes.
        collector.emitAll(result)
    }
}
