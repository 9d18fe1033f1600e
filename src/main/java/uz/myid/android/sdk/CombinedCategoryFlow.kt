/*
 * Merges the per-category pair flows into one flow of CategoryWithServices lists. After every
 * category flow has emitted once, any new emission gathers the latest pair from each flow into an
 * array. CategoryServicesCombiner then turns that array into the emitted list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.combineInternal

internal class CombinedCategoryFlow(
    private val flows: Array<CategoryPairFlow>,
    private val repository: MenuServiceRepository,
) : Flow<List<CategoryWithServices>> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<List<CategoryWithServices>>) {
        // combineInternal is internal to kotlinx.coroutines, hence the suppression above
        collector.combineInternal(flows, PairArrayFactory(flows)) { pairs ->
            CategoryServicesCombiner(repository).runSuspend(collector, pairs)
        }
    }
}
