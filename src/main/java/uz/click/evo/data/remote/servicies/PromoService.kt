/*
 * Declares the promo calls as a Retrofit interface. A caller gets a proxy from get(), and each
 * method becomes one POST to its path, delivered as an RxJava Single. Only inviteForPromo5k sends
 * a body and the id header; every other method here takes no parameters, so its request carries
 * neither.
 */
package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.promo.InviteToPromo5Request
import uz.click.evo.data.remote.response.promo.AcceptStayHomeResponse
import uz.click.evo.data.remote.response.promo.BigCashbackInfoResponse
import uz.click.evo.data.remote.response.promo.BigCashbackService
import uz.click.evo.data.remote.response.promo.InvitePromo5kResponse
import uz.click.evo.data.remote.response.promo.InvitedPromo5k

interface PromoService {

    companion object {

        /**
         * Writes the endpoint shared through AppServiceGenerator before asking for the Retrofit
         * instance, so these two steps must stay in this order; every get() in these services
         * writes the same value.
         */
        fun get(): PromoService {
            AppServiceGenerator.endpoint = "https://api.payments.example/evo/"
            return AppServiceGenerator.getRetrofitInstance().create(PromoService::class.java)
        }

    }

    @POST("promo5k.invite.list")
    fun getInvitesPromo5kList(): Single<List<InvitedPromo5k>>

    /**
     * The id default is evaluated at each call, so every invite gets a fresh reqeustRandom() value
     * unless the caller passes one.
     */
    @POST("promo5k.invite")
    fun inviteForPromo5k(
        @Body inviteToPromo5Request: InviteToPromo5Request?,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<InvitePromo5kResponse>

    @POST("promo.stayhome.accept")
    fun acceptStayHomePromo(): Single<AcceptStayHomeResponse>

    /**
     * Response<Void> keeps only the status and headers, so an HTTP error status arrives as a
     * value, not as an error of the Single.
     */
    @POST("promo.stayhome.reject")
    fun rejectStayHomePromo(): Single<Response<Void>>

    @POST("promo.list")
    fun getPromoList(): Single<ResponseBody>

    /**
     * The big cashback's summary, merchants (its banners) and services (BigCashBackActivity). Their
     * method names stand nowhere in the code; these follow promo.bigcashback.indoor.*.
     */
    @POST("promo.bigcashback.info")
    fun getBigCashbackInfo(): Single<BigCashbackInfoResponse>

    @POST("promo.bigcashback.banner.list")
    fun getBigCashbackBanners(): Single<List<BigCashbackService>>

    @POST("promo.bigcashback.service.list")
    fun getBigCashbackServices(): Single<List<BigCashbackService>>
}
