package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.payment.GetPaymentRateRequest
import uz.click.evo.data.remote.response.payment.confirm.PaymentRateConfirm

/**
 * The two requests of the payment confirmation that no other service holds: the amount in the
 * card's currency and a provider's installment terms.
 */
interface PaymentConfirmService {
    @POST("payment.rate")
    fun getPaymentRate(
        @Body request: GetPaymentRateRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<PaymentRateConfirm>

    /** The terms as the server sends them; method name chosen here. */
    @POST("installment.info")
    fun getInstallmentInfo(
        @Body params: Map<String, @JvmSuppressWildcards Any>,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<Map<String, @JvmSuppressWildcards Any?>>

    companion object {
        fun get() = AppServiceGenerator.apply { endpoint = "https://api.service.example/evo/" }.getRetrofitInstance().create(
            PaymentConfirmService::class.java)
    }
}
