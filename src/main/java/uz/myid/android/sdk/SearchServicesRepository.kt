/*
 * Backs SearchServicesApi with three sources: a Retrofit Api for the two search endpoints, the
 * report hint DAOs for picked services and amounts, and SearchHintDao for the main search's recent
 * queries, with keyword tracking passed to SearchRepository. The search methods turn a response
 * into plain results: a pair of lists, or a SearchDto in the current language. The "fetch" and
 * "calculate" methods only write hints locally. Recent queries are written and trimmed on the IO
 * dispatcher, while the hint flows come straight from the DAOs.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.RandomUtils
import com.app.basemodule.utils.lang.Lingver
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.dto.mainsearch.SearchDto
import uz.click.evo.data.local.dto.mainsearch.toDto
import uz.click.evo.data.local.entity.SearchHint
import uz.click.evo.data.local.entity.report.AmountSearchHintInReport
import uz.click.evo.data.local.entity.report.ServiceSearchHintInReport
import uz.click.evo.data.remote.request.indoor.Location
import uz.click.evo.data.remote.request.search.SearchRequest
import uz.click.evo.data.remote.request.search.TrackSearchKeywordType
import uz.click.evo.data.repository.SearchRepository
import uz.click.evo.data.remote.response.search.SearchResponse
import uz.click.evo.data.remote.response.search.SearchV2Response
import uz.click.evo.data.remote.response.services.ServiceMerchantResponse

/**
 * SearchServicesApi over the server's "service.search" (the method SearchApi names for it; the
 * search's type goes as the request's source) and the two hint tables' DAOs; the main search by
 * "service.search.v2" (SearchApi's method; API version 2 and the app's language chosen), its recent
 * queries in search_hint (the latest three kept, as SearchHintDao does) and the searched keyword by
 * SearchRepository's "track.search.keyword".
 */
class SearchServicesRepository @JvmOverloads constructor(
    private val serviceHints: ReportDao,
    private val amountHints: HintPipeline,
    private val api: Api = AppServiceGenerator.apply { endpoint = "https://api.payments.example/evo/" }
        .getRetrofitInstance().create(Api::class.java),
    private val searchHints: SearchHintDao = SearchHintDaoImpl(LocalDatabase.getInstanceDatabase()),
    private val keywords: SearchRepository = SearchRepositoryImpl(),
) : SearchServicesApi {

    // Both endpoints take the same SearchRequest body. When the caller leaves out the "id" header,
    // each call works out its default from RandomUtils.reqeustRandom() again.
    interface Api {
        @POST("service.search")
        suspend fun getServices(
            @Body request: SearchRequest,
            @Header("id") id: Long? = RandomUtils.reqeustRandom()
        ): SearchResponse

        @POST("service.search.v2")
        suspend fun getServicesV2(
            @Body request: SearchRequest,
            @Header("id") id: Long? = RandomUtils.reqeustRandom()
        ): SearchV2Response
    }

    // Returns the DAO's flow as is, so it emits again whenever the service hint table changes.
    override fun getFavoritesFlow(): Flow<List<ServiceSearchHintInReport>> = serviceHints.getHintSource()

    // The cast only changes the static type. Generics are erased, so no element is checked here.
    @Suppress("UNCHECKED_CAST")
    override fun getCategoriesFlow(): Flow<List<AmountSearchHintInReport>> =
        amountHints.flow() as Flow<List<AmountSearchHintInReport>>

    // The first list is the services found and the second the popular ones. A null type goes out
    // as a null source.
    override suspend fun search(query: String, type: String?): Pair<List<ServiceMerchantResponse>, List<ServiceMerchantResponse>> {
        val response = api.getServices(SearchRequest(search = query, source = type))
        return response.services to response.popular
    }

    // Makes no network call: the pick is stored as a service hint stamped with the caller's time.
    override suspend fun fetchServiceDetails(id: Long, name: String, time: Long) {
        serviceHints.insertHint(ServiceSearchHintInReport(id, name, time))
    }

    // Makes no network call: the amount and the caller's time go to the amount hint pipeline.
    override suspend fun calculateFee(amount: BigDecimal, time: Long) {
        amountHints.run(AmountSearchHintInReport(amount, time))
    }

    // A getter, so each read calls observeLatest() again rather than sharing one flow.
    override val servicesFlow: Flow<List<SearchHint>> get() = searchHints.observeLatest()

    // The language is read at call time, so a language switch applies from the next search on.
    override suspend fun searchServicesAndParseToDto(query: String?, location: Location?, filter: String?): SearchDto =
        api.getServicesV2(SearchRequest(search = query, location = location, apiVersion = 2, source = filter))
            .toDto(Lingver.getInstance().getLanguage(), isHumoPayAvailable = true)

    // A null query asks the v2 endpoint for its default list, with the caller's location.
    override suspend fun saveServiceRequest(location: Location?): SearchDto =
        searchServicesAndParseToDto(null, location)

    override suspend fun fetchServiceById(id: Long) = withContext(Dispatchers.IO) {
        searchHints.deleteById(id)
    }

    // Insert comes before trim so the new query is counted as the newest. For example, with three
    // stored, the insert makes four and the trim brings it back to three, the oldest dropped.
    override suspend fun fetchServiceByCode(query: String) = withContext(Dispatchers.IO) {
        searchHints.insert(SearchHint(hint = query, time = System.currentTimeMillis()))
        searchHints.deleteAllExceptLatest()
    }

    override suspend fun trackSearchKeyword(keyword: String, type: TrackSearchKeywordType, position: Int) =
        keywords.trackSearchKeyword(keyword, type, position)
}
