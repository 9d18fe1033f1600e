/*
 * Retrofit endpoints for face verification and for a callback request, each sending an id header.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.RandomUtils

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import uz.click.evo.data.remote.request.removerestriction.VerifyFaceRequest
import uz.click.evo.data.remote.response.removerestriction.VerifyResult

interface CallbackApi {
    /**
     * The id defaults to a new request id, drawn again on every call.
     */
    @POST("identification.verify")
    suspend fun verifyFace(
        @Header("id") id: Long? = RandomUtils.reqeustRandom(),
        @Body request: VerifyFaceRequest
    ): VerifyResult

    /**
     * The Response wrapper of Void lets callers check the HTTP status, and no body is parsed.
     */
    @POST("ticket.callback.request")
    suspend fun callbackRequest(
        @Header("id") id: Long? = RandomUtils.reqeustRandom()
    ): Response<Void>
}
