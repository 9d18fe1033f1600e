/*
 * Calls the region change endpoint through a two-level loop: an outer loop retries network and API
 * failures with backoff, and an inner loop polls a confirmation handler. The handler is shared
 * state taken from the coroutine context. The UI side sets its status, entered code and retry
 * results, while this code only reads them. The handler must receive requestConfirmCode before
 * polling starts. For an entered code, confirm runs before the original request is resent with the
 * code headers.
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

// Sends the region change request. When the server asks for a confirm code,
// it polls the confirm code handler from the coroutine context, resends the
// request with the entered code and maps the other poll states to errors.
class ConfirmCodeRepository6(val api: ApiService3) : BaseRepository(), RemoteService2 {

    override suspend fun verifyCode(apiRequest: String) {
        // Two attempts in total. Attempt 0 may fail and be retried, but a failure on attempt 1 is
        // rethrown.
        val times = 2
        val maxDelay = 10000L
        val factor = 2.0
        var currentDelay = 2000L
        var attempt = 0
        // Network failures are retried with a growing delay; the last attempt lets them through.
        while (true) {
            try {
                try {
                    api.changeRegion(request = RegionChangeRequest(apiRequest))
                } catch (e: ConfirmationRequiredException) {
                    // With no ConfirmationContext in the caller's context there is nothing to
                    // poll, so the confirmation demand becomes an SdkErrorException built from its
                    // code and message.
                    val handler = coroutineContext[ConfirmationContext]?.handler
                        ?: throw SdkErrorException(SdkError(e.errorCode, e.errorMessage))
                    handler.requestConfirmCode(e.request)
                    var tries = 0
                    while (true) {
                        // The limit is 1800 polls of 500 ms, about 15 minutes of WAITING, before
                        // the original confirmation exception is rethrown.
                        if (tries >= 1800) {
                            throw e
                        }
                        when (handler.status) {
                            ConfirmationStatus.WAITING -> {
                                delay(500)
                                tries += 1
                            }
                            ConfirmationStatus.CANCELED -> {
                                throw ConfirmationCanceledException()
                            }
                            ConfirmationStatus.INPUTTED -> {
                                val confirmApi = confirmationApi()
                                // Both the code and the confirmed flag must be set once the status
                                // is INPUTTED. If either is missing, an IllegalStateException is
                                // thrown, which the outer loop does not retry.
                                val pollCheckStatusResultConfirm = handler.confirmCodeValue()
                                    ?: throw IllegalStateException()
                                val isConfirmedValue = handler.isConfirmed()
                                    ?: throw IllegalStateException()
                                e.request.headers.put("confirm-code", pollCheckStatusResultConfirm)
                                // The header value is the negated flag as text: a confirmed
                                // handler sends "false". Both puts change the headers of the
                                // exception's request object itself.
                                e.request.headers.put("Cache-Control", (!isConfirmedValue).toString())

                                val isConfirmedMediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
                                // A null body is sent as an empty JSON object.
                                val requestBodyJson = (e.request.body ?: "{}").toRequestBody(isConfirmedMediaType)

                                val jsonMapper: Moshi = Moshi.Builder()
                                    .add(BigDecimalAdapter())
                                    .build()
                                val jsonAdapter = jsonMapper.adapter(ApiResponse::class.java)

                                // The call order matters. The code is confirmed for the URL first,
                                // and only then is the original request replayed with its request
                                // id.
                                confirmApi.confirm(pollCheckStatusResultConfirm, e.request.url)
                                val response = confirmApi.resend(
                                    e.request.url,
                                    e.request.requestId,
                                    requestBodyJson,
                                    e.request.headers
                                )
                                // The parsed ApiResponse is discarded. The call only checks that
                                // the body parses to a non-null value.
                                jsonAdapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                                return
                            }
                            ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                // The handler already holds the response of its own retry, so this
                                // branch only validates it as an ApiResponse.
                                val responseJson = handler.retryResponse
                                Moshi.Builder()
                                    .add(BigDecimalAdapter())
                                    .build()
                                    .adapter(ApiResponse::class.java)
                                    .fromJson(responseJson ?: "{}") ?: throw IllegalStateException()
                                return
                            }
                            ConfirmationStatus.WRONG_RETRY_ERROR -> {
                                throw SdkErrorException(handler.retryError!!)
                            }
                            ConfirmationStatus.WRONG_RETRY_TIMEOUT -> {
                                // A plain IOException is neither of the caught types, so the outer
                                // loop does not retry it.
                                throw IOException()
                            }
                            else -> {
                                throw UnexpectedStatusException()
                            }
                        }
                    }
                }
                // Reached only when changeRegion returns without demanding confirmation.
                return
            } catch (e: ApiException4) {
                if (attempt >= times - 1) throw e
            } catch (e: SocketTimeoutException) {
                if (attempt >= times - 1) throw e
            }
            delay(currentDelay)
            // The delay doubles and is capped at 10000 ms, for example 2000, then 4000. With two
            // attempts, only the first 2000 ms wait is ever used.
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
            attempt += 1
        }
    }
}
