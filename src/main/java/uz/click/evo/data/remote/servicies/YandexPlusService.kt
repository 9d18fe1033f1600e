package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.yandex.YandexPlusSubscriptionRenewalRequest
import uz.click.evo.data.remote.request.yandex.YandexSubscriptionRequest
import uz.click.evo.data.remote.response.yandex.YandexSubscriptionData

/**
 * The server's Yandex Plus subscription methods (names chosen here; none stands in the code): the
 * subscription of a plan code, its auto-renewal switch and the check with a Yandex account token.
 */
interface YandexPlusService {

    @POST("subscription.yandex.info")
    suspend fun getSubscription(
        @Body request: YandexSubscriptionRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): YandexSubscriptionData

    @POST("subscription.yandex.renewal")
    suspend fun setRenewal(
        @Body request: YandexPlusSubscriptionRenewalRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    )

    @POST("subscription.yandex.check")
    suspend fun checkSubscription(
        @Body params: Map<String, String>,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Boolean

    companion object {
        fun get(): YandexPlusService {
            AppServiceGenerator.endpoint = "https://api.payments.example/evo/"
            return AppServiceGenerator.getRetrofitInstance().create(YandexPlusService::class.java)
        }
    }
}
