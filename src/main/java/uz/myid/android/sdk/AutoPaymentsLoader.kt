/*
 * Changes an auto-payment's activation state through the API and returns the server's success
 * flag, retrying failed network calls and handling a confirmation-code step. The confirm method
 * drives the whole flow. It sends the request, and when the server demands confirmation it passes
 * the request to a handler taken from the coroutine context. It then polls that handler's status
 * and either replays the request with the entered code or uses the result the handler already
 * obtained.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi

import uz.tbm.antifraudmobilesdk.network.model.ApiError
import uz.tbm.antifraudmobilesdk.network.model.ApiResponse

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import uz.click.evo.data.remote.adapter.BigDecimalAdapter

/**
 * The auto-pay and account APIs are kept as public properties, while the confirmation client is
 * handed to BaseRepository.
 */
class AutoPaymentsLoader(
    api: AutoPayApi,
    apiAccounts: AccountRepository2,
    client: ConfirmationApi
) : BaseRepository(client), AutoPaymentsRepository {
    val api = api
    val apiAccounts = apiAccounts

    override val isLogged: Boolean
        get() {
            TODO("Not yet implemented")
        }

    // Makes up to two attempts on network failures, with exponential backoff between them.
    // When the server asks for a confirmation code, waits for the user's input and replays the request.
    override suspend fun confirm(id: Long, status: ActivationState): Boolean {
        // After the first failure step becomes 1, so the loop waits 2000 ms and doubles the delay
        // to 4000, capped at 10000. A second failure throws before any further wait, so only the
        // 2000 ms pause is ever used.
        var backoffMs = 2000L
        var step = 0
        while (true) {
            try {
                val response = try {
                    api.changeStatusAutoPay(ChangeStatusAutoPayRequest(id, status.value))
                } catch (e: ConfirmationRequiredException) {
                    // Without a ConfirmationContext in the coroutine context there is no way to
                    // ask for a code, so the server's error code and message are surfaced as an
                    // ApiResponseException.
                    val confirmation = coroutineContext[ConfirmationContext]?.handler
                        ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
                    confirmation.requestConfirmation(e.request)
                    // At 500 ms per poll, 1800 polls allow about 900 seconds while the status
                    // stays WAITING. After that the original confirmation exception is rethrown.
                    for (poll in 0 until 1800) {
                        when (confirmation.status) {
                            ConfirmationStatus.WAITING -> delay(500L)
                            ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                            ConfirmationStatus.INPUTTED -> {
                                val client = confirmationApi()
                                val code: String = confirmation.confirmCode ?: throw IllegalStateException()
                                val remember: Boolean = confirmation.cache() ?: throw IllegalStateException()

                                // The failed request's own headers are changed so the replay
                                // carries the entered code. Cache-Control holds the inverse of the
                                // remember flag, so remember=true sends "false".
                                e.request.headers["confirm-code"] = code
                                e.request.headers["Cache-Control"] = (!remember).toString()
                                // A request with no body is resent as an empty JSON object.
                                val body = (e.request.body ?: "{}")
                                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                val adapter = Moshi.Builder()
                                    .addAdapter(BigDecimalAdapter())
                                    .build()
                                    .adapter(ApiResponse::class.java)
                                // The code is submitted first, then the original request is resent
                                // with its url, request id, body and updated headers. The parsed
                                // success flag becomes the result.
                                confirmationApi().confirm(code, e.request.url)
                                val responseBody = confirmationApi().resend(
                                    e.request.url,
                                    e.request.requestId,
                                    body,
                                    e.request.headers
                                )
                                val parsed = adapter.fromJson(responseBody.string() ?: "{}")
                                    ?: throw IllegalStateException()
                                return parsed.success
                            }
                            // The handler has already retried the request, so its stored JSON is
                            // parsed with the same adapter setup, falling back to an empty object
                            // when none was kept.
                            ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                val json = confirmation.retryResponse
                                val parsed = Moshi.Builder()
                                    .addAdapter(BigDecimalAdapter())
                                    .build()
                                    .adapter(ApiResponse::class.java)
                                    .fromJson(json ?: "{}") ?: throw IllegalStateException()
                                return parsed.success
                            }
                            ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(confirmation.retryError!!)
                            // A retry timeout is reported as a bare IOException with no message.
                            ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                        }
                    }
                    throw e
                }
                return response.success
            } catch (e: RetryableApiException) {
                // Pre-increment makes the second failure of either kind rethrow, because both
                // catch branches share the same counter.
                if (++step >= 2) throw e
            } catch (e: SocketTimeoutException) {
                if (++step >= 2) throw e
            }
            delay(backoffMs)
            backoffMs = (backoffMs * 2.0).toLong().coerceAtMost(10000L)
        }
    }

}
