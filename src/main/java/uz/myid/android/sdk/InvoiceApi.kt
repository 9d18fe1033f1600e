/*
 * Declares Retrofit suspend endpoints that fetch the invoice list, accept or reject an invoice,
 * and fetch invoice events. Each call sends an "id" query parameter; three of the four default it
 * to AppConfig.UserIdProviderInstance.getUserId(), while acceptInvoice makes the caller pass it
 * explicitly.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiResponse

import retrofit2.http.Query

internal interface InvoiceApi {
    @POST("invoice.list")
    suspend fun getInvoiceList(
        @Body request: InvoiceListRequest? = null,
        @Query("id") id: Long? = AppConfig.UserIdProviderInstance.getUserId(),
    ): List<InvoiceListResponse>

    @Headers
    @POST("invoice.accept")
    suspend fun acceptInvoice(
        @Body request: RequestBuilder,
        @Query("id") id: Long?,
    ): PaymentResponse

    @POST("invoice.reject")
    suspend fun rejectInvoice(
        @Body request: RejectInvoiceRequest,
        @Query("id") id: Long? = AppConfig.UserIdProviderInstance.getUserId(),
    ): ApiResponse<Void>

    @Headers
    @POST("event.list")
    suspend fun getEventList(
        @Query("id") id: Long? = AppConfig.UserIdProviderInstance.getUserId(),
    ): List<InvoiceEvent>
}
