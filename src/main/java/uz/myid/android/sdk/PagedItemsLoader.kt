/*
 * Loads merchant services fifty per page by combining pages stored in PageFetcher with remote
 * fetches from the parent repository. A full load shows stored items and then replaces them with
 * the remote page, while a next-page load appends. Remote failures are swallowed, leaving the
 * items already set.
 */
package uz.myid.android.sdk

internal class PagedItemsLoader(
    paymentApi: PaymentApi,
    private val repository: PageFetcher,
    localizationManager: LocalizationManager,
    uploadApi: UploadApi,
) : ServiceMerchantRepository(paymentApi, localizationManager, uploadApi),
    MerchantServicesRepository {
    override val pageSize = 50

    override suspend fun loadPage(pageNumber: Int, silent: Boolean) {
        reset()
        // Stored items are shown first and replaced once the reload succeeds
        val cached = fetchPage(pageNumber, silent)
        setItems(cached)
        runCatching {
            fetchRemote(pageNumber, silent, page = currentPage())
        }.onSuccess { page ->
            setItems(page)
            if (!silent) {
                repository.saveItems(pageNumber, sessionKey, page)
            }
        }
    }

    override suspend fun loadNextPage(pageNumber: Int, silent: Boolean) {
        val prev = loading.value == true
        // Returns early while loading holds true; a null value counts as not loading.
        if (prev) return
        runCatching {
            fetchRemote(pageNumber, silent, page = currentPage() + 1)
        }.onSuccess { page ->
            nextPage()
            appendItems(page)
            if (!silent) {
                repository.addItems(page)
            }
        }
    }

    override suspend fun fetchCount(id: Long): Int? {
        return repository.count(id, sessionKey)
    }

    /**
     * A silent load passes true here and reads loadCached; false or null reads loadLatest.
     */
    private suspend fun fetchPage(pageNumber: Int, cached: Boolean?): List<ParagonService> {
        return if (cached == true) {
            repository.loadCached(pageNumber, sessionKey, Int.MAX_VALUE)
        } else {
            repository.loadLatest(pageNumber, sessionKey, Int.MAX_VALUE)
        }
    }
}
