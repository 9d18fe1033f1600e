/*
 * Supplies indoor categories and services from IndoorRepository, and big-cashback places from
 * CashbackIndoorRepository. The category flow first emits the cached list, then fetches from the
 * server when the session flag asks for it or the cache is empty, marks the session as updated and
 * emits the fresh list. A collector can therefore get one list or two. The Rx calls are awaited
 * inside the coroutine.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.dto.indoor.IndoorCategoryDto
import uz.click.evo.data.local.dto.indoor.toDto
import uz.click.evo.data.local.entity.IndoorService
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.remote.request.indoor.Location
import uz.click.evo.data.repository.IndoorRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

internal class IndoorCategoryRepository(
    private val api: IndoorRepository,
    private val bigCashback: CashbackIndoorRepository,
) : CashbackServiceApi {

    override val serviceScope: Flow<List<IndoorCategoryDto>>
        get() = channelFlow {
            launch {
                val cached = api.getIndoorCategoriesLocal().await()

                // An empty cache emits nothing here, so collectors never see an empty list before
                // the server result arrives.
                if (cached.isNotEmpty()) {
                    send(cached.map { it.toDto() })
                }

                // Refresh from the server when flagged or when nothing is cached
                if (Preferences.Configs.shouldUpdateIndoorForThisSession() or cached.isEmpty()) {
                    val fresh = api.getIndoorCategories().await()

                    // This runs only after the fetch returns. If the awaited call throws, the flag
                    // is not set and the flow fails instead of emitting.
                    Preferences.Configs.updatedIndoorForThisSession()

                    send(fresh.map { it.toDto() })
                }
            }
        }.buffer()

    override suspend fun updateServices(userLocation: Location?, cardType: Int?, page: Int, searchText: String?): List<IndoorService> =
        api.getIndoorServices(userLocation, cardType, page, searchText).await()

    // The big-cashback places nearest first (the indoor screen is location-based).
    override suspend fun getCashbackService(userLocation: Location?, page: Int, searchText: String?): List<IndoorService> =
        bigCashback.searchServices(userLocation, null, page, searchText, SortOrder.LOCATION)
}
