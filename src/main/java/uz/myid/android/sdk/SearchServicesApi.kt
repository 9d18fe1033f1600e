package uz.myid.android.sdk

import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.dto.mainsearch.SearchDto
import uz.click.evo.data.local.entity.SearchHint
import uz.click.evo.data.local.entity.report.AmountSearchHintInReport
import uz.click.evo.data.local.entity.report.ServiceSearchHintInReport
import uz.click.evo.data.remote.request.indoor.Location
import uz.click.evo.data.remote.request.search.TrackSearchKeywordType
import uz.click.evo.data.remote.response.services.ServiceMerchantResponse

/**
 * The services search as its view models call it (the Kotlin interface SearchServicesApi.java
 * decompiles from; only the members the built callers use): the reports' service search with the
 * last picked services and amounts; the main search ([SearchViewModel]) with its recent queries.
 */
interface SearchServicesApi {

    /** The last picked services, newest first. */
    fun getFavoritesFlow(): Flow<List<ServiceSearchHintInReport>>

    /** The last picked amounts, newest first. */
    fun getCategoriesFlow(): Flow<List<AmountSearchHintInReport>>

    /** The services found for [query] ([type] the search's source) and the popular ones. */
    suspend fun search(query: String, type: String? = null): Pair<List<ServiceMerchantResponse>, List<ServiceMerchantResponse>>

    /** Keeps a picked service ([id], [name]) as picked at [time]. */
    suspend fun fetchServiceDetails(id: Long, name: String, time: Long)

    /** Keeps a picked amount as picked at [time]. */
    suspend fun calculateFee(amount: BigDecimal, time: Long)

    /** The main search's recent queries, newest first (at most three). */
    val servicesFlow: Flow<List<SearchHint>>

    /** The transfers, mini apps, services and places found for [query] near [location]. */
    suspend fun searchServicesAndParseToDto(query: String?, location: Location?, filter: String? = null): SearchDto

    /** The main search's default list (no query) near [location]. */
    suspend fun saveServiceRequest(location: Location?): SearchDto

    /** Drops the recent query with this local id. */
    suspend fun fetchServiceById(id: Long)

    /** Keeps [query] as the newest recent query. */
    suspend fun fetchServiceByCode(query: String)

    /** Tells the server what was searched ([position] 1 found, 0 not). */
    suspend fun trackSearchKeyword(keyword: String, type: TrackSearchKeywordType, position: Int)
}
