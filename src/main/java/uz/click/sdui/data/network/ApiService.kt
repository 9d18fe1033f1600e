/*
 * Declares the Retrofit endpoints the repository calls. Each endpoint takes a full URL and a
 * header map on every call instead of a fixed path.
 */
package uz.click.sdui.data.network

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import uz.click.sdui.data.model.dto.Document
import uz.click.sdui.health_monitoring.model.MetricsDTO
import retrofit2.http.Multipart
import retrofit2.http.HeaderMap
import retrofit2.http.Url
import retrofit2.http.Part
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.Response
import retrofit2.http.POST

interface ApiService {

    /**
     * Returns the raw body so the caller can measure its size and parse it itself.
     */
    @GET
    suspend fun getDataBlockByUrl(
        @HeaderMap headers: Map<String, String>,
        @Url blockUrl: String
    ): Response<ResponseBody>

    @POST
    suspend fun postRequestWithKeys(
        @HeaderMap headers: Map<String, String>,
        @Url blockUrl: String,
        @Body map: Map<String, String>
    ): Response<Document>

    /**
     * Sends the images as repeated parts plus one JSON part named payload.
     */
    @Multipart
    @POST
    suspend fun postRequestFormData(
        @HeaderMap headers: Map<String, String>,
        @Url blockUrl: String,
        @Part attachments: List<MultipartBody.Part>,
        @Part("payload") payload: RequestBody
    ): Response<Document>

    /**
     * Takes no header map, so no per-call headers are passed to the metrics URL.
     */
    @POST
    suspend fun postMetrics(
        @Url url: String,
        @Body metrics: MetricsDTO
    ): Response<Any>
}
