package uz.myid.android.sdk

import com.app.basemodule.utils.RandomUtils
import com.squareup.moshi.Json
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator

/**
 * The mini-app calls of ApiService2 over the app's JSON-RPC client: a mini app's rating, rating
 * it, and the service-id check (the methods MiniAppApi names). The support link is the remote
 * config's "support_url", the key the payment confirmation reads for the same link.
 */
class MiniAppServiceRepository(private val remoteConfig: RemoteConfigClient) : ApiService2 {

    private val service: MiniAppService by lazy { MiniAppService.get() }

    override suspend fun fetchSettings(): String = remoteConfig.getString("support_url")

    override suspend fun fetchProfile(serviceId: String): MiniAppRating =
        service.getRating(MiniappRatingRequest(serviceId)).let {
            MiniAppRating(it.rating, it.ratingCount, it.badgeCode, it.badgeLabel, it.userRating, it.canRateAt)
        }

    override suspend fun verifyCode(token: String, code: String): Boolean =
        service.isValidServiceId(IsValidServiceIdRequest(token, code)).isValid

    override suspend fun submitDocument(ratingId: String, rate: Int, comment: String?) {
        service.setRating(MiniappRateRequest(ratingId, rate, comment))
    }
}

/** The mini app a rating is for, the stars and the optional comment. */
data class MiniappRateRequest(
    @field:Json(name = "miniapp_id") val miniAppId: String,
    @field:Json(name = "rating") val rating: Int,
    @field:Json(name = "comment") val comment: String?,
)

interface MiniAppService {

    companion object {

        fun get(): MiniAppService {
            AppServiceGenerator.endpoint = "https://api.payments.example/evo/"
            return AppServiceGenerator.getRetrofitInstance().create(MiniAppService::class.java)
        }
    }

    @POST("miniapp.rating.get")
    suspend fun getRating(
        @Body request: MiniappRatingRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): MiniappRatingResponse

    @POST("miniapp.is-valid-service-id")
    suspend fun isValidServiceId(
        @Body request: IsValidServiceIdRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): IsValidServiceIdResponse

    /** The method name is chosen here (none stands in the code), after miniapp.rating.get. */
    @POST("miniapp.rating.set")
    suspend fun setRating(
        @Body request: MiniappRateRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Response<Unit>
}
