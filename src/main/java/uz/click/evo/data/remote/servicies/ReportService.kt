/*
 * Declares the report calls as a Retrofit interface whose proxy get() creates after writing the
 * shared endpoint. Each method is one POST that carries its request as the body and a per-call id
 * header, and is answered by a Single of the parsed model.
 */
package uz.click.evo.data.remote.servicies

import com.app.basemodule.utils.RandomUtils
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.request.report.CategoriesListRequest
import uz.click.evo.data.remote.request.report.PaymentsListRequest
import uz.click.evo.data.remote.response.report.CategoriesItem
import uz.click.evo.data.remote.response.report.PaymentItem
import uz.click.evo.data.remote.request.payment.PaymentHistoryRequest
import uz.myid.android.sdk.WebViewTicket

interface ReportService {

    companion object {

        fun get(): ReportService {
            AppServiceGenerator.endpoint = "https://api.payments.example/evo/"
            return AppServiceGenerator.getRetrofitInstance().create(ReportService::class.java)
        }

    }

    @POST("get.chart")
    fun getCategories(
        @Body categoryRequest: CategoriesListRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<List<CategoriesItem>>

    @POST("history")
    fun getPayments(
        @Body paymentsListRequest: PaymentsListRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<List<PaymentItem>>

    /**
     * Takes the same PaymentHistoryRequest type as payment.history in PaymentService, so one
     * request object can serve both the payment lookup and its web view ticket.
     */
    @POST("webview.ticket")
    fun getWebViewTicket(
        @Body request: PaymentHistoryRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Single<WebViewTicket>

}
