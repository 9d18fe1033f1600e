/*
 * Declares Retrofit POST calls that list saved home payments, fetch the details of one, confirm a
 * payment, delete one and save a new one, all on the evo base set in get(). Every request body is
 * a typed object except in the save call, which takes a free map. The delete and save calls return
 * only a bare Response, so checking the status is left to the caller.
 */
package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.myhomepayment.GetMyHomePaymentInfoRequest
import uz.click.evo.data.remote.request.myhomepayment.GetMyHomePaymentsRequest
import uz.click.evo.data.remote.request.myhomepayment.MyHomePaymentConfirmRequest
import uz.click.evo.data.remote.request.myhomepayment.MyHomePaymentDeleteRequest
import uz.click.evo.data.remote.response.myhomepayments.MyHomePaymentConfirm
import uz.click.evo.data.remote.response.myhomepayments.MyHomePaymentInfo
import uz.click.evo.data.remote.response.myhomepayments.MyHomePaymentResponse

interface MyHomePaymentService {
    @POST("myhome.payments.list")
    fun getPayments(
        @Body request: GetMyHomePaymentsRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<List<MyHomePaymentResponse>>

    @POST("myhome.payments.info")
    fun getPaymentInfo(
        @Body request: GetMyHomePaymentInfoRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<MyHomePaymentInfo>

    /**
     * Confirmation emits a list of MyHomePaymentConfirm rather than a single object, so callers
     * must handle a list that may be empty.
     */
    @POST("myhome.payment")
    fun paymentConfirm(
        @Body confirm: MyHomePaymentConfirmRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<List<MyHomePaymentConfirm>>

    @POST("myhome.payments.delete")
    fun deleteMyHome(
        @Body request: MyHomePaymentDeleteRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<Response<Void>>

    @POST("myhome.payments.save")
    fun addToPayments(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<Response<Void>>

    companion object {
        fun get() = AppServiceGenerator.apply { endpoint = "https://api.service.example/evo/" }.getRetrofitInstance().create(
            MyHomePaymentService::class.java)
    }
}
