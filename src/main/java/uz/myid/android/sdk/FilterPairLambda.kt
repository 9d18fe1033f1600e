/*
 * Builds list items from a filtered pair, dropping the second list entirely unless showAll is
 * true.
 */
package uz.myid.android.sdk

class FilterPairLambda(
    private val viewModel: TransferHistoryViewModel
) {
    suspend fun invokeFilterPair(
        pair: Pair<List<*>, List<*>>,
        showAll: Boolean
    ): Any {
        val first = pair.first
        val second = pair.second
        return viewModel.buildListItemsFor(
            first,
            if (showAll.not()) listOf() else second
        )
    }
}
