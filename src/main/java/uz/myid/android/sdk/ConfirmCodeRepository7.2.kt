/*
 * Sends an identity request and turns the outcome into the payload of an ApiResponse. When the
 * server demands confirmation, a handler taken from the coroutine context is asked for a code.
 * That handler's status is then polled until it settles. An entered code is replayed with the
 * original request, while a result, error or timeout is decoded or thrown. Around all of this, a
 * network failure gets one extra attempt.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiResponse

import com.squareup.moshi.Moshi

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

internal class ConfirmCodeRepository7(
    private val api: ConfirmApi3,
    private val preferences: UserPreferences,
    private val sessionRepository: SessionRepository
) : BaseRepository(), VerificationApi {

    /**
     * The run block yields an ApiResponse, from either the first attempt or the final one, and
     * data() is applied to that response.
     */
    override suspend fun callVerificationIVR(pinfl: Int) = run retry@{
        suspend fun attempt(): ApiResponse {
            try {
                return api.send(request = IdRequest(pinfl))
            } catch (e: ConfirmationRequiredException) {
                // Without a ConfirmContext handler no confirmation can be requested, so the
                // server's code and message surface as ApiResponseException.
                val statusData = coroutineContext[ConfirmationContext]?.handler
                    ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
                // The confirm request is built from the caught exception, so it matches the call
                // that failed.
                statusData.requestConfirm(e.confirmRequest())
                // Polls the confirmation state every 500 ms
                repeat(1800) {
                    when (statusData.status) {
                        StatusState.WAITING -> delay(500)
                        StatusState.CANCELED -> throw ConfirmationCanceledException()
                        StatusState.INPUTTED -> {
                            val service = verificationService()
                            val code = statusData.confirmCode ?: throw IllegalStateException()
                            val isDebug = statusData.isDebug() ?: throw IllegalStateException()
                            // The headers are written into e.request, so the replay below carries
                            // the code; Cache-Control becomes "false" for debug and "true"
                            // otherwise.
                            e.request.headers["confirm-code"] = code
                            e.request.headers["Cache-Control"] = (!isDebug).toString()
                            // A request without a body is replayed as an empty JSON object.
                            val requestBody = (e.request.body ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter(ApiResponse::class.java)
                            service.confirm(code, e.request.url)
                            val response = service.execute(
                                e.request.url,
                                e.request.requestId,
                                requestBody,
                                e.request.headers
                            )
                            // A null response string is parsed as "{}", and a null parse result
                            // raises IllegalStateException.
                            return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                        }
                        StatusState.WRONG_RETRY_SUCCESS -> {
                            val result = statusData.result()
                            return Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter(ApiResponse::class.java)
                                .fromJson(result ?: "{}") ?: throw IllegalStateException()
                        }
                        StatusState.WRONG_RETRY_ERROR -> throw ApiResponseException(statusData.retryError!!)
                        // A plain IOException is not a SocketTimeoutException, so this case gets
                        // no second attempt.
                        StatusState.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                // Reached only when the status stayed WAITING through every check.
                throw e
            }
        }

        // Network failures are retried once with a delay before the final attempt
        var currentDelay = 2000L
        // Only ApiException4 and SocketTimeoutException lead to the 2000 ms wait and a second
        // try. Other exceptions, such as cancellation, propagate from the first attempt.
        repeat(1) {
            try {
                // A success leaves the whole run block at once, so the delay is skipped.
                return@retry attempt()
            } catch (e: ApiException4) {
            } catch (e: SocketTimeoutException) {
            }
            delay(currentDelay)
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
        }
        // Any exception from this final attempt propagates to the caller.
        attempt()
    }.data()
}
