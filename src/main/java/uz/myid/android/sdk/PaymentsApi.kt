/*
 * Retrofit interface for payment history, detail, totals, monitoring and chart endpoints. Every
 * call is a suspend POST with an "id" header that defaults to RandomUtils.reqeustRandom(),
 * evaluated again on each call. get() sets the base address on AppServiceGenerator before building
 * the Retrofit instance and creating this interface.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.RandomUtils
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.remote.response.report.CategoriesItem
import uz.click.evo.data.remote.response.report.ClickPaymentItem
import uz.click.evo.data.remote.response.report.PaymentItem

internal interface PaymentsApi {

    @POST("get.synced.history")
    suspend fun getHistory(
        @Body paymentsListRequest: PaymentsListRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): List<PaymentHistoryData>

    /**
     * Same path as getHistory, but it sends a PaymentDetailRequest and parses the response as
     * PaymentItem entries.
     */
    @POST("get.synced.history")
    suspend fun getDetail(
        @Body paymentsRequest: PaymentDetailRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): List<PaymentItem>

    /**
     * Sends no body; the summary is chosen by the header alone.
     */
    @POST("transactions.summary")
    suspend fun getHistoryTotal(
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): PaymentTotalData

    @POST("history.latest")
    suspend fun getLatestPayments(
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): List<PaymentItem>

    @POST("history.click")
    suspend fun getHistoryClick(
        @Body paymentsListRequest: PaymentsListRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): List<ClickPaymentItem>

    @POST("monitoring.info")
    suspend fun getMonitoringInfo(@Header("id") id: Long? = RandomUtils.reqeustRandom()): MonitoringSubscriptionInfo

    @POST("get.chart")
    suspend fun getCategories(
        @Body categoryRequest: CategoriesListRequest,
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): List<CategoriesItem>

    companion object {
        /** Created the way ReportService is, on the same base address. */
        fun get(): PaymentsApi {
            // Must run before getRetrofitInstance so the instance is built against this address.
            // It assigns a property on AppServiceGenerator rather than passing the address in.
            AppServiceGenerator.endpoint = "https://api.payments.example/evo/"
            return AppServiceGenerator.getRetrofitInstance().create(PaymentsApi::class.java)
        }
    }
}
