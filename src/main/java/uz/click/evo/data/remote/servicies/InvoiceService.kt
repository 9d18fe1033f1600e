/*
 * Declares Retrofit POST calls for listing, rejecting and accepting invoices and for the event
 * list, all on the evo base set in get(). The reject call returns a bare Response, so an HTTP
 * error status reaches the subscriber as a value it has to check. The other calls emit a parsed
 * body and fail with an HttpException on any non-2xx status.
 */
package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.invoice.AcceptInvoiceRequest
import uz.click.evo.data.remote.request.invoice.RejectInvoiceRequest
import uz.click.evo.data.remote.response.invoice.GetInvoiceListRespone
import uz.click.evo.data.remote.response.invoice.InvoiceEvent
import uz.click.evo.data.remote.response.payment.PaymentResponse

interface InvoiceService {

    @POST("invoice.list")
    fun getInvoiceList(@Header("id") id: Long? = RandomUtils.reqeustRandom()): Single<List<GetInvoiceListRespone>>

    @POST("invoice.reject")
    fun rejectInvoice(
        @Body request: RejectInvoiceRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<Response<Void>>

    /**
     * Accepting is the only call here that emits a payment result rather than a list or an empty
     * body.
     */
    @POST("invoice.accept")
    fun acceptInvoice(
        @Body request: AcceptInvoiceRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<PaymentResponse>

    /** The invoices and transfers waiting for the user (the main page's notify widget). */
    @POST("event.list")
    fun getEventList(@Header("id") id: Long? = RandomUtils.reqeustRandom()): Single<List<InvoiceEvent>>

    companion object {
        fun get() = AppServiceGenerator.apply { endpoint = "https://api.service.example/evo/" }.getRetrofitInstance().create(
            InvoiceService::class.java)
    }

}
