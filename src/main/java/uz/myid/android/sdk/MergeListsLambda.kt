/*
 * Combines pinned and regular item lists into a pair through the view model's chat sorter.
 */
package uz.myid.android.sdk

class MergeListsLambda(
    private val viewModel: TransferHistoryViewModel
) {
    suspend fun invokeMerge(pinned: List<*>, items: List<*>): Pair<List<*>, List<*>> {
        return viewModel.chatSorter.merge(pinned, items)
    }
}
