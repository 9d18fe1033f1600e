/*
 * Confirms a device with the server and, when the server demands a confirmation code, drives an
 * interactive confirmation through a handler taken from the coroutine context. The handler's
 * status is polled until the user enters a code, cancels, or a retry outcome arrives. An entered
 * code is attached to the server's pending request, which is resubmitted, and the JSON reply is
 * parsed with Moshi. Failed calls are retried once after a delay.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.delay

import com.squareup.moshi.Moshi

import uz.click.evo.data.remote.request.auth.ConfirmDeviceRequest

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class ConfirmCodeRepository7(
    @JvmField val api: ConfirmApi3,
    @JvmField val config: UserPreferences,
    @JvmField val cardService: SessionRepository
) : BaseRepository(), VerificationApi {

    /**
     * Returns the parsed device confirmation, or throws once retries run out. The request flag
     * sent is the negation of forRecurrent.
     */
    override suspend fun createSession(endpoint: String, paidId: String, alias: String?, forRecurrent: Boolean): ConfirmDeviceResponse? {
        // Backoff trace: if attempt 1 fails, the loop waits 2000 ms and raises the delay to 4000
        // ms. If attempt 2 fails, the error is rethrown.
        val times = 2
        val maxDelay = 10000L
        val factor = 2.0
        var currentDelay = 2000L
        var attempt = 1

        // Network failures are retried with exponential backoff; the last attempt lets them propagate.
        while (true) {
            try {
                try {
                    return api.confirmDevice(ConfirmDeviceRequest(endpoint, paidId, alias, !forRecurrent))
                } catch (e: ConfirmationRequiredException) {
                    // Without a ConfirmationContext in the coroutine, the confirmation demand
                    // surfaces as ApiResponseException with the server's code and message.
                    val handler = coroutineContext[ConfirmationContext]?.handler
                        ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))

                    handler.requestConfirmation(e.request)

                    // Poll the confirmation state every 500 ms until the user acts or the attempts run out.
                    repeat(1800) {
                        // Only the WAITING status keeps the loop going; every other status returns
                        // or throws.
                        when (handler.status) {
                            ConfirmationStatus.WAITING -> delay(500L)

                            ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()

                            ConfirmationStatus.INPUTTED -> {
                                val service = confirmService
                                val code = handler.confirmCode ?: throw IllegalStateException()
                                val rememberDevice = handler.trusted ?: throw IllegalStateException()
                                val headers = e.request.headers
                                // These writes change e.request.headers itself, so the resubmitted
                                // request carries the code and the cache flag.
                                headers["confirm-code"] = code
                                // A trusted device sends "false" here, and an untrusted one sends
                                // "true".
                                e.request.headers["Cache-Control"] = (!rememberDevice).toString()

                                // A request with no body is sent as an empty JSON object.
                                val body = (e.request.body ?: "{}")
                                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

                                val custom = Moshi.Builder()
                                    .add(BigDecimalAdapter())
                                    .build()

                                val successResponse = custom.adapter(ConfirmDeviceResponse::class.java)

                                // submit runs only if verifyCode returns without throwing.
                                service.verifyCode(code, e.request.url)
                                val apiResponse = service.submit(
                                    e.request.url,
                                    e.request.requestId,
                                    body,
                                    e.request.headers
                                )
                                // An empty response string or a null parse result both end in
                                // IllegalStateException rather than a null return.
                                return successResponse.fromJson(apiResponse.string() ?: "{}")
                                    ?: throw IllegalStateException()
                            }

                            ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                // The handler already holds the retry's JSON reply, so no network
                                // call is made here.
                                val json = handler.retryResponse
                                val successResponse = Moshi.Builder()
                                    .add(BigDecimalAdapter())
                                    .build()
                                    .adapter(ConfirmDeviceResponse::class.java)
                                return successResponse.fromJson(json ?: "{}") ?: throw IllegalStateException()
                            }

                            ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)

                            // A plain IOException matches neither retry catch, so it propagates at
                            // once without another attempt.
                            ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                        }
                    }

                    // Reached after 1800 polls of 500 ms, about 15 minutes of WAITING. The
                    // original confirmation exception is rethrown.
                    throw e
                }
            } catch (e: ApiException4) {
                if (attempt >= times) throw e
            } catch (e: SocketTimeoutException) {
                if (attempt >= times) throw e
            }

            delay(currentDelay)
            // The delay is capped at 10000 ms, but with two attempts only the first 2000 ms wait
            // happens.
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
            attempt++
        }
    }

}
