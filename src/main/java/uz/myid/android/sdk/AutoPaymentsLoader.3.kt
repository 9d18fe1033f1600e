/*
 * Removes an entry from auto-payment through the API and returns the server's success flag,
 * handling a server demand for a confirmation code and retrying once on some failures. A local
 * attempt function makes the call and, when confirmation is required, polls a handler taken from
 * the coroutine context. Once the user has entered a code, it resends the original request with
 * the code in its headers and parses the reply with Moshi. The outer loop wraps attempt with one
 * delayed retry.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import com.squareup.moshi.Moshi

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class AutoPaymentsLoader(
    val api: AutoPaymentsApi,
    val storage: LocalStorage
) : BaseLoader(), AutoPaymentsRepository {

    override suspend fun confirmWithRetry(type: AutoPayType, id: Long): Boolean {
        // Sends the request; when the server asks for a confirmation code, waits for the user's input
        // and repeats the request with that code.
        suspend fun attempt(): OperationResponse {
            return try {
                api.removeFromAutoPay(AutoPayRequest(type.value, id))
            } catch (e: ConfirmationRequiredException) {
                // Without a ConfirmationElement in the coroutine context, the confirmation request
                // becomes an ApiResponseException carrying the server's code and description.
                val handler = coroutineContext[ConfirmationContext]?.handler
                    ?: throw ApiResponseException(ErrorInfo2(e.code, e.description))
                handler.requestConfirmation(e.request)
                // At 500 ms per waiting poll, 1800 polls allow about 900 seconds. If the status
                // stays WAITING that long, the original exception is rethrown below.
                repeat(1800) {
                    when (handler.status) {
                        ConfirmationStatus.WAITING -> delay(500L)
                        ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                        ConfirmationStatus.INPUTTED -> {
                            val confirmationApi = confirmationApi()
                            // Once the status is INPUTTED, both confirmCode and trusted must be
                            // set; otherwise an IllegalStateException is thrown.
                            val code = handler.confirmCode ?: throw IllegalStateException()
                            val remember = handler.trusted ?: throw IllegalStateException()
                            e.request.headers["confirm-code"] = code
                            // This header holds the inverse of the remember choice, so trusted
                            // true is sent as "false".
                            e.request.headers["Cache-Control"] = (!remember).toString()
                            val body = (e.request.body ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter(OperationResponse::class.java)
                            // The code is sent first. The resend then reuses the original url,
                            // requestId, body and the headers changed above.
                            confirmationApi.sendCode(code, e.request.url)
                            val response = confirmationApi.resend(
                                e.request.url,
                                e.request.requestId,
                                body,
                                e.request.headers
                            )
                            // A null response string is parsed as "{}", and a null parse result
                            // raises IllegalStateException.
                            return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                        }
                        // The handler already holds a successful body, so it is parsed the same
                        // way without making another request.
                        ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                            val result = handler.successBody
                            val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter(OperationResponse::class.java)
                            return adapter.fromJson(result ?: "{}") ?: throw IllegalStateException()
                        }
                        ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                        // A plain IOException is not one of the exception types the outer loop
                        // retries, so it propagates at once.
                        ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                throw e
            }
        }

        val times = 2
        val maxDelay = 10000L
        val factor = 2.0
        var currentDelay = 2000L
        // With times = 2 this loop runs once. A ApiException4 or SocketTimeoutException on the
        // first attempt causes one 2000 ms wait before the final attempt. Other exceptions
        // propagate at once.
        repeat(times - 1) {
            try {
                return attempt().success
            } catch (e: ApiException4) {
                // retried after the delay below
            } catch (e: SocketTimeoutException) {
                // retried after the delay below
            }
            delay(currentDelay)
            // The delay doubles and is capped at 10000, so 2000 becomes 4000. With times = 2, this
            // new value is never used.
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        // Exceptions from this last attempt propagate, including the two types retried above.
        return attempt().success
    }
}
