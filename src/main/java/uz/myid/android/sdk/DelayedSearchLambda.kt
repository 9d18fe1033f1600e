/*
 * Runs one search for a query and feeds its results back into the view model, optionally after a
 * short wait.
 */
package uz.myid.android.sdk

class DelayedSearchLambda(
    private val skipDelay: Boolean,
    private val store: IdentificationViewModel,
    private val query: String
) {
    suspend operator fun invoke() {
        if (!skipDelay) {
            // Skipped when skipDelay is true, so the search starts at once.
            delayNanos(1000)
        }
        val searchDrugsUseCase = IdentificationViewModel.getService(store)
        // The search stream is built from the query, gets an error handler, and runs on the IO
        // dispatcher before its results are reduced into the store.
        val searchDrugsStream = DispatchFilterer(
            collectFlow(
                flowBuilder(AuthRequestStatusCoroutine(query, null, searchDrugsUseCase)),
                SearchErrorLambda(null)
            ),
            Dispatchers4.io()
        )
        reduceFlow(searchDrugsStream, SearchResultLambda(store, query, null))
    }
}
