/*
 * Creates the empty slot array for the combine routine, with one nullable entry per category flow,
 * so three flows give an array of three nulls.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.menuV2.MenuCategoryV2Entity
import uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity

internal class PairArrayFactory(
    private val flows: Array<CategoryPairFlow>,
) : () -> Array<Pair<MenuCategoryV2Entity, List<MenuServiceV2Entity>>?> {
    override fun invoke(): Array<Pair<MenuCategoryV2Entity, List<MenuServiceV2Entity>>?> =
        kotlin.arrayOfNulls(flows.size)
}
