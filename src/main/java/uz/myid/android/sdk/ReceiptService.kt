package uz.myid.android.sdk

import okhttp3.ResponseBody
import retrofit2.http.Body
import uz.myid.android.sdk.POST
import retrofit2.http.Query
import retrofit2.http.Streaming

interface ReceiptService {

    @Streaming
    @POST("download.receipt")
    suspend fun downloadReceipt(@Body recieptRequest: DelayRequest, @Query("id") id: Long? = appConfig.currentTimeMillis()): ConfirmResponse<ResponseBody>

    @Streaming
    @POST("get.history.detail.excel")
    suspend fun downloadReports(@Body reportsRequest: ReportsInExcelRequest, @Query("id") id: Long? = appConfig.currentTimeMillis()):
            ConfirmResponse<ResponseBody>

    @Streaming
    @POST("get.history.detail.pdf")
    suspend fun downloadPaymentDetail(
        @Body recieptRequest: DelayRequest,
        @Query("id") id: Long? = appConfig.currentTimeMillis()
    ): ConfirmResponse<ResponseBody>
}
