/*
 * Declares the Retrofit calls that list, save, delete and change the status of automatic payments.
 * The list call returns parsed items, while the three writes return Response<Void>, so callers see
 * the HTTP status without a body. Instances come from the companion get(), which sets the shared
 * endpoint first.
 */
package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.autopay.ChangeStatusAutoPayRequest
import uz.click.evo.data.remote.request.autopay.RemoveFromAutoPayRequest
import uz.click.evo.data.remote.response.autopayment.AutoPaymentResponse

interface AutoPaymentService {

    @POST("autopay.list")
    fun getAutoPayments(
        @Header("id") rid: Long? = RandomUtils.reqeustRandom()
    ): Single<List<AutoPaymentResponse>>

    @POST("autopay.save")
    fun saveAutoPay(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
        @Header("id") rid: Long? = RandomUtils.reqeustRandom()
    ): Single<Response<Void>>

    @POST("autopay.delete")
    fun removeFromAutoPay(
        @Body request: RemoveFromAutoPayRequest,
        @Header("id") rid: Long? = RandomUtils.reqeustRandom()
    ): Single<Response<Void>>

    @POST("autopay.change.status")
    fun changeStatusAutoPay(
        @Body request: ChangeStatusAutoPayRequest,
        @Header("id") rid: Long? = RandomUtils.reqeustRandom()
    ): Single<Response<Void>>

    companion object {
        fun get(): AutoPaymentService {
            AppServiceGenerator.endpoint = "https://api.payment-service.example/api/"
            return AppServiceGenerator.getRetrofitInstance().create(AutoPaymentService::class.java)
        }
    }
}
