package uz.myid.android.sdk

import uz.click.evo.data.repository.IndoorRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

internal class IndoorCategoryRepository(
    private val api: IndoorRepository,
    private val syncState: AuthSessionFacade,
) : CashbackServiceApi {

    /**
     * Each read builds a new flow, and the buffer lets the producer run ahead of a slow collector.
     */
    override val serviceScope: Flow<*>
        get() = channelFlow {
            // Cached categories are sent first, so collectors get data before the network call
            // finishes.
            launch {
                val cached = api.loadCachedCategories()

                if (cached.isNotEmpty()) {
                    send(cached.map { it.toDto() })
                }

                // Refresh from the server when flagged or when nothing is cached
                if (syncState.isSynced or cached.isEmpty()) {
                    val fresh = api.fetchCategories()

                    // This is reached only after the fetch returns, so a failed fetch leaves the
                    // flag unchanged and ends the flow with that exception.
                    syncState.markSynced()

                    send(fresh.map { it.toDto() })
                }
            }
        }.buffer()

    override suspend fun loadItems(request: IndoorRequest, categoryId: Int?, page: Int, query: String) =
        api.loadItems(request, categoryId, page, query)

    override suspend fun loadAllItems(request: IndoorRequest, page: Int, query: String) =
        api.loadAllItems(request, page, query)
}
