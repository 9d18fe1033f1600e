/*
 * Turns a load result into list content: placeholder items pass through, and a response becomes
 * either search results or an empty list.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.lazy.items

import uz.myid.android.sdk.unnamed.Unreachable

class LoadResultLambda(
    private val viewModel: TransferHistoryViewModel,
    private val query: String
) {
    suspend fun invokeLoadResult(
        items: List<*>,
        result: LoadResult
    ): Any? {
        return when (result) {
            is Success -> result.items
            is Failure -> {
                // A response with no data and no cards sets isSearchResultEmpty. The
                // compare-and-set loop re-reads the state and retries, so a concurrent state
                // change between the read and the write is not overwritten.
                if (result.response.data.isEmpty() && result.response.cards.isEmpty()) {
                    do {
                        val old = viewModel.state.value
                    } while (!viewModel.state.compareAndSet(
                            old,
                            old.copy(isSearchResultEmpty = true)
                        )
                    )
                    emptyList<Any>()
                } else {
                    viewModel.buildSearchResults(query, result.response, items)
                }
            }

            else -> Unreachable.throwUnsupported()
        }
    }
}
