/*
 * Implements paged service search on top of ServiceMerchantRepository state. refreshPage resets
 * and then fills the list, either from PageFetcher items filtered by the query or from a remote
 * page. loadNextPage appends the following remote page. Fetch failures are caught by runCatching
 * and skip the list update.
 */
package uz.myid.android.sdk

internal class PagedListViewModel(
    paymentApi: PaymentApi,
    private val repository: SearchServicesApi,
    private val pager: PageFetcher,
    localizationManager: LocalizationManager,
    uploadApi: UploadApi,
) : ServiceMerchantRepository(paymentApi, localizationManager, uploadApi),
    MerchantServiceSearchRepository {
    private val pageSize = 20

    override suspend fun loadNextPage(key: Int?, isService: Boolean, query: String?) {
        // No page is requested while loading is set, and fetchAndSubmit turns loading on.
        if (loading.value) return
        // Asks for page + 1 and calls nextPage only after success, so a failed request keeps the
        // current page.
        runCatching { fetchRemoteServices(key, isService, query, page + 1) }
            .onSuccess { newItems ->
                nextPage()
                appendToServicesList(newItems, false)
            }
    }

    override suspend fun refreshPage(
        key: Int?,
        isService: Boolean,
        query: String,
        isRefresh: Boolean
    ) {
        // The reset runs before either fetch, so the remote branch reads page after the reset.
        reset()
        runCatching {
            if (isRefresh) {
                fetchAndSubmit(key, isService, query)
            }else{
                fetchRemoteServices(key, isService, query, page)
            }
        }.onSuccess { newItems ->
            updateServicesList(newItems, false)
            // An empty remote result for a non-blank query is followed by a category search
            if (!isRefresh && newItems.isEmpty() && query.isNotBlank()){
                deleteByKey(query)
            }
        }
    }

    override fun getPageSize(): Int = pageSize

    /**
     * Picks one of four sources from isQuery and whether key is null; for example, isQuery true
     * with a null key calls loadQueryItems(sessionKey).
     */
    private suspend fun fetchItems(key: Int?, isQuery: Boolean): List<ModelWrap3> = if (isQuery) {
        if (key == null) pager.loadQueryItems(sessionKey) else pager.loadQueryItemsByKey(key, sessionKey)
    } else {
        if (key == null) pager.loadItems(sessionKey) else pager.loadItemsByKey(key, sessionKey)
    }

    private suspend fun fetchAndSubmit(key: Int?, isQuery: Boolean, query: String): List<ModelWrap3> {
        loading.value = true
        val maps = fetchItems(key, isQuery)
        // The filter receives an ArrayList copy of the fetched items.
        val m = ArrayList(maps)
        return ServiceQueryFilter.filter(m, query)
    }

    /**
     * The category search result is discarded, and any error it throws is swallowed.
     */
    private suspend fun deleteByKey(key: String) {
        runCatching {
            repository.searchByCategory(key = key, tab = Tab.BillingTab, mall = 0)
        }
    }
}
