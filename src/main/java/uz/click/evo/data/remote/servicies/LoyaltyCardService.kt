/*
 * Declares Retrofit POST calls to list loyalty partners and cards and to add, edit and remove a
 * card, all on the evo base set in get(). Each list call emits one parsed list. The three changing
 * calls return a bare Response, so the caller reads isSuccessful to catch HTTP failures, while
 * network errors still arrive through onError.
 */
package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.loyaltycard.AddLoyaltyCardRequest
import uz.click.evo.data.remote.request.loyaltycard.EditLoyaltyCardRequest
import uz.click.evo.data.remote.request.loyaltycard.RemoveLoyaltyCardRequest
import uz.click.evo.data.remote.response.loyaltycard.LoyaltyCard
import uz.click.evo.data.remote.response.loyaltycard.Partners

interface LoyaltyCardService {

    @POST("loyalty_card.partners")
    fun getPartners(
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<List<Partners>>

    @POST("loyalty_card.list")
    fun getLoyaltyCardList(
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<List<LoyaltyCard>>

    /**
     * In these three calls the defaulted id comes before the body, so Kotlin callers must pass the
     * body by name or supply id as well, e.g. addLoyaltyCard(addLoyaltyCardRequest = req).
     */
    @POST("loyalty_card.add")
    fun addLoyaltyCard(
        @Header("id") id: Long? = RandomUtils.reqeustRandom(),
        @Body addLoyaltyCardRequest: AddLoyaltyCardRequest
    ): Single<Response<Void>>

    @POST("loyalty_card.edit")
    fun editLoyaltyCard(
        @Header("id") id: Long? = RandomUtils.reqeustRandom(),
        @Body editLoyaltyCardRequest: EditLoyaltyCardRequest
    ): Single<Response<Void>>

    @POST("loyalty_card.remove")
    fun removeLoyaltyCard(
        @Header("id") id: Long? = RandomUtils.reqeustRandom(),
        @Body removeLoyaltyCardRequest: RemoveLoyaltyCardRequest
    ): Single<Response<Void>>

    companion object {
        fun get() = AppServiceGenerator.apply { endpoint = "https://api.service.example/evo/" }.getRetrofitInstance().create(
            LoyaltyCardService::class.java)
    }

}
