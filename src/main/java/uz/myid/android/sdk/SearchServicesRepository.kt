package uz.myid.android.sdk

import com.app.basemodule.utils.RandomUtils
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.local.entity.report.AmountSearchHintInReport
import uz.click.evo.data.local.entity.report.ServiceSearchHintInReport
import uz.click.evo.data.remote.request.search.SearchRequest
import uz.click.evo.data.remote.response.search.SearchResponse
import uz.click.evo.data.remote.response.services.ServiceMerchantResponse

/**
 * SearchServicesApi over the server's "service.search" (the method SearchApi names for it; the
 * search's type goes as the request's source) and the two hint tables' DAOs.
 */
class SearchServicesRepository @JvmOverloads constructor(
    private val serviceHints: ReportDao,
    private val amountHints: HintPipeline,
    private val api: Api = AppServiceGenerator.apply { endpoint = "https://api.payments.example/evo/" }
        .getRetrofitInstance().create(Api::class.java),
) : SearchServicesApi {

    interface Api {
        @POST("service.search")
        suspend fun getServices(
            @Body request: SearchRequest,
            @Header("id") id: Long? = RandomUtils.reqeustRandom()
        ): SearchResponse
    }

    override fun getFavoritesFlow(): Flow<List<ServiceSearchHintInReport>> = serviceHints.getHintSource()

    @Suppress("UNCHECKED_CAST")
    override fun getCategoriesFlow(): Flow<List<AmountSearchHintInReport>> =
        amountHints.flow() as Flow<List<AmountSearchHintInReport>>

    override suspend fun search(query: String, type: String?): Pair<List<ServiceMerchantResponse>, List<ServiceMerchantResponse>> {
        val response = api.getServices(SearchRequest(search = query, source = type))
        return response.services to response.popular
    }

    override suspend fun fetchServiceDetails(id: Long, name: String, time: Long) {
        serviceHints.insertHint(ServiceSearchHintInReport(id, name, time))
    }

    override suspend fun calculateFee(amount: BigDecimal, time: Long) {
        amountHints.run(AmountSearchHintInReport(amount, time))
    }
}
