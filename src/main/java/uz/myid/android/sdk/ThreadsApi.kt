/*
 * Retrofit endpoints for chat threads: creating, paging, fetching, deleting, initializing and
 * deeplink-opening threads, plus audio transcription and websocket token retrieval. Every call is
 * a suspend function, so it must run inside a coroutine.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.response.ai.rest.TranscribeResponse
import uz.click.evo.data.remote.response.ai.rest.WsTokenResponse

import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ThreadsApi {
    @POST("threads")
    suspend fun createThread(): NewThreadResponse

    /**
     * limit and offset go out as query parameters for paging.
     */
    @GET("threads")
    suspend fun listThreads(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ThreadsResponse

    /**
     * Returns the raw ResponseBody, so the caller must parse the thread content itself.
     */
    @GET("threads/{id}")
    suspend fun getThread(
        @Path("id") id: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ResponseBody

    /**
     * Sent as a multipart request with the single part supplied by the caller.
     */
    @Multipart
    @POST("audio/transcribe")
    suspend fun transcribeAudio(
        @Part file: MultipartBody.Part
    ): TranscribeResponse

    @DELETE("threads/{id}")
    suspend fun deleteThread(@Path("id") id: String)

    @GET("ws/token")
    suspend fun getWsToken(): WsTokenResponse

    @POST("threads/init")
    suspend fun initThread(@Body body: ThreadsInitRequest): ThreadInitResponse

    @POST("threads/deeplink")
    suspend fun openDeeplink(@Body request: InitDeeplinkRequest): InitDeeplinkResponse
}
