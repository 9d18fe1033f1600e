/*
 * Declares a Retrofit service with four suspend POST calls: get a payment id for a checkout, list
 * partners, list usable cards, and pay with a parameter map. Each call suspends until the parsed
 * response body is ready. When a caller leaves the id header out, the default is computed again
 * for every call.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.RandomUtils
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.remote.request.bnpl.GetAvailableAccountsListRequest
import uz.click.evo.data.remote.request.bnpl.GetPaymentIdByCheckoutIdRequest
import uz.click.evo.data.remote.response.bnpl.BnplAvailableAccountsListResponse
import uz.click.evo.data.remote.response.bnpl.BnplPartnersListResponse
import uz.click.evo.data.remote.response.bnpl.BnplResponse

/**
 * Each call's id header defaults to a request id, as the app's other services do; callers may pass
 * another id or null.
 */
interface BnplApi {

    /**
     * Unlike the other three calls, this one returns CheckoutPaymentIdResponse from this package.
     */
    @POST("bnpl.payment.id")
    suspend fun getBnplPaymentId(
        @Body request: GetPaymentIdByCheckoutIdRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): CheckoutPaymentIdResponse

    @POST("bnpl.partner.list")
    suspend fun getBnplAvailablePartners(
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): BnplPartnersListResponse

    @POST("bnpl.card.list")
    suspend fun getBnplAvailableCards(
        @Body request: GetAvailableAccountsListRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): BnplAvailableAccountsListResponse

    @POST("bnpl.payment")
    suspend fun payment(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): BnplResponse

}
