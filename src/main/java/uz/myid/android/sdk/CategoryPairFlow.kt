/*
 * Turns a flow of service lists into a flow of category-and-list pairs by collecting the upstream
 * through a CategoryPairCollector bound to the given category.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.menuV2.MenuCategoryV2Entity
import uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity

internal class CategoryPairFlow(
    private val upstream: Flow<List<MenuServiceV2Entity>>,
    private val category: MenuCategoryV2Entity,
) : Flow<Pair<MenuCategoryV2Entity, List<MenuServiceV2Entity>>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Pair<MenuCategoryV2Entity, List<MenuServiceV2Entity>>>) {
        // Each collect call starts its own collection of the upstream.
        upstream.collect(CategoryPairCollector(collector, category))
    }
}
