/*
 * Forwards each list of services it receives to a downstream collector, paired with the one
 * category given at construction.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.local.entity.menuV2.MenuCategoryV2Entity
import uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity

internal class CategoryPairCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<Pair<MenuCategoryV2Entity, List<MenuServiceV2Entity>>>,
    private val category: MenuCategoryV2Entity,
) : FlowCollector<List<MenuServiceV2Entity>> {
    override suspend fun emit(value: List<MenuServiceV2Entity>) {
        // The category is fixed per instance, so every emission from this collector carries the
        // same category.
        collector.emit(category to value)
    }
}
