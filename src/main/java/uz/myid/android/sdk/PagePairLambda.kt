/*
 * Trims the second list to the current page size and reports whether any items remain beyond it.
 */
package uz.myid.android.sdk

class PagePairLambda(
    private val viewModel: TransferHistoryViewModel,
    private val isLoadingMoreChats: Boolean
) {
    suspend fun invokePagePair(
        pair: Pair<List<*>, List<*>>,
        count: Int
    ): Any {
        val first = pair.first
        val second = pair.second
        // With 25 items and count 20, the first 20 are passed and the more-items flag is true;
        // with exactly 20 items the flag is false.
        return viewModel.computeItems(
            first,
            second.take(count),
            isLoadingMoreChats,
            second.size > count
        )
    }
}
