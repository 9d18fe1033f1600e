/*
 * Retrofit interface for three POST downloads that return the raw body. @Streaming leaves the body
 * unread, so the caller reads the stream and closes it.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.RandomUtils
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Streaming
import uz.click.evo.data.remote.request.report.RecieptRequest

interface ReceiptService {

    /**
     * The default id is evaluated on each call, so every request gets a new value unless one is
     * passed. Passing null drops the id query parameter.
     */
    @Streaming
    @POST("download.receipt")
    suspend fun downloadReceipt(@Body recieptRequest: RecieptRequest, @Query("id") id: Long? = RandomUtils.reqeustRandom()): Response<ResponseBody>

    @Streaming
    @POST("get.history.detail.excel")
    suspend fun downloadReports(@Body reportsRequest: ReportsInExcelRequest, @Query("id") id: Long? = RandomUtils.reqeustRandom()):
            Response<ResponseBody>

    /**
     * Takes the same request type as downloadReceipt but posts it to a different endpoint.
     */
    @Streaming
    @POST("get.history.detail.pdf")
    suspend fun downloadPaymentDetail(
        @Body recieptRequest: RecieptRequest,
        @Query("id") id: Long? = RandomUtils.reqeustRandom()
    ): Response<ResponseBody>
}
