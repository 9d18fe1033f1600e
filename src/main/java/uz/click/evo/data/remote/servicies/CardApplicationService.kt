/*
 * Declares the Retrofit calls for card applications: a directory, the banks for a request, and the
 * submission of an application. Two methods post the same request type to the same path and differ
 * only in how the reply is read. Instances come from the companion get(), which sets the shared
 * endpoint and builds from a separate Retrofit factory.
 */
package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.cardapplication.AddCardApplicationRequest
import uz.click.evo.data.remote.request.cardapplication.CardApplicationBanksRequest
import uz.click.evo.data.remote.response.cardapplication.CardApplicationBankResponse
import uz.click.evo.data.remote.response.cardapplication.CardApplicationDirectoryResponse

interface CardApplicationService {

    @POST("card_apl.directory")
    fun getDirectory(
        @Header("id") rid: Long? = RandomUtils.reqeustRandom()
    ): Single<CardApplicationDirectoryResponse>

    @POST("card_apl.banks")
    fun getBanks(
        @Body request: CardApplicationBanksRequest,
        @Header("id") rid: Long? = RandomUtils.reqeustRandom()
    ): Single<List<CardApplicationBankResponse>>

    /**
     * Response<Void> keeps only the status and headers, so a reply body, if any, is not parsed;
     * orderCard is the variant that reads one.
     */
    @POST("card_apl.add")
    fun addCard(
        @Body request: AddCardApplicationRequest,
        @Header("id") rid: Long? = RandomUtils.reqeustRandom()
    ): Single<Response<Void>>

    /** The same order read as a payment: an order that carries a fee answers with its payment. */
    @POST("card_apl.add")
    fun orderCard(
        @Body request: AddCardApplicationRequest,
        @Header("id") rid: Long? = RandomUtils.reqeustRandom()
    ): Single<uz.click.evo.data.remote.response.payment.PaymentResponse>

    companion object {
        // Unlike the other three services, this one is built from
        // getRetrofitInstanceForLongTimeOut, after the same endpoint assignment.
        fun get(): CardApplicationService {
            AppServiceGenerator.endpoint = "https://api.payment-service.example/api/"
            return AppServiceGenerator.getRetrofitInstanceForLongTimeOut().create(CardApplicationService::class.java)
        }
    }
}
