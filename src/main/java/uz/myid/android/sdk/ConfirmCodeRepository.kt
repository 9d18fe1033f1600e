/*
 * Sends a confirmation request through DeviceApi and returns whether the server's response reports
 * success. If the call throws ConfirmationRequiredException, a handler taken from the coroutine
 * context shows a confirmation step and is polled. An entered code is then sent, and the held
 * request is replayed through the ConfirmationApi that uploadApi() returns. ApiException4 and
 * SocketTimeoutException get one retry after a pause.
 */
package uz.myid.android.sdk


import com.squareup.moshi.Moshi
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

// Sends requests that the server may hold back until the user enters a confirmation code.
internal class ConfirmCodeRepository(
    private val api: DeviceApi,
    private val client: SettingsStore,
    private val dispatchers: PreferenceStore3,
    uploadApi: ConfirmationApi,
) : BaseRepository(uploadApi), DataSource {
    /**
     * Yields false when the flag flow completes without emitting or its first value is null.
     */
    override suspend fun loadConfig() = client.flagFlow().firstOrNull() ?: false

    override suspend fun sendRequest(request: ConfirmRequest): Boolean {
        // The pause doubles after each failed attempt, capped at 10,000 ms. Because only one retry
        // happens, only the first 2,000 ms pause is ever used.
        var waitStepMs = 2_000L
        var attempt = 0
        // One retry on network errors with a growing pause; the last attempt lets them through.
        while (true) {
            try {
                val response = try {
                    api.confirm(request = request)
                } catch (e: ConfirmationRequiredException) {
                    // The server wants a confirmation code: ask the handler from the coroutine context
                    // and poll it until the user answers.
                    val handler = coroutineContext[ConfirmationContext]?.handler
                        ?: throw ErrorException(ErrorInfo(e.errorCode, e.errorMessage))
                    handler.requestConfirmation(e.request)
                    // At most 1800 polls with 500 ms pauses between them: at least 900 seconds of
                    // WAITING before the original exception is rethrown.
                    repeat(1800) {
                        when (handler.poll()) {
                            ConfirmationStatus.WAITING -> delay(500L)
                            ConfirmationStatus.CANCELED -> throw CanceledException()
                            ConfirmationStatus.INPUTTED -> {
                                val confirmApi = uploadApi()
                                // Once the status is INPUTTED, both the code and the cache flag
                                // must be set. Otherwise the call ends with IllegalStateException.
                                val confirmCode = handler.confirmCode ?: throw IllegalStateException()
                                val confirmRequest = handler.cacheFlag() ?: throw IllegalStateException()

                                e.request.headers["confirm-code"] = confirmCode
                                // Holds the negated flag as text, so a cache flag of true sends
                                // "false". This writes into e.request's own header map.
                                e.request.headers["Cache-Control"] = (!confirmRequest).toString()

                                // A held request without a body is replayed with an empty JSON
                                // object.
                                val body = (e.request.body ?: "{}")
                                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                    .adapter(BaseResponse::class.java)
                                // The code goes out first. Then the held request is replayed with
                                // its url, requestId, body and the headers set just above.
                                confirmApi.sendConfirmCode(confirmCode, e.request.url)
                                val responseBody = confirmApi.repeatRequest(
                                    e.request.url,
                                    e.request.requestId,
                                    body,
                                    e.request.headers,
                                )
                                // A null body string is parsed as "{}". A parse that yields null
                                // ends the call with IllegalStateException, which the retry does
                                // not catch.
                                return adapter.fromJson(responseBody.string() ?: "{}")
                                    ?.isSuccess() ?: throw IllegalStateException()
                            }

                            ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                // The handler already holds a response text, which is parsed the
                                // same way without any network call.
                                val text = handler.text()
                                return Moshi.Builder().add(BigDecimalAdapter()).build()
                                    .adapter(BaseResponse::class.java)
                                    .fromJson(text ?: "{}")
                                    ?.isSuccess() ?: throw IllegalStateException()
                            }

                            ConfirmationStatus.WRONG_RETRY_ERROR -> {
                                throw ErrorException(handler.retryError!!)
                            }

                            // A plain IOException is not a ApiException4 or
                            // SocketTimeoutException, so it ends the call without the retry below.
                            ConfirmationStatus.WRONG_RETRY_TIMEOUT -> {
                                throw IOException()
                            }
                        }
                    }
                    throw e
                }
                return response.isSuccess()
            } catch (e: ApiException4) {
                // On the first failure, nothing is thrown and control falls through to the pause
                // and another attempt.
                if (attempt >= 1) throw e
            } catch (e: SocketTimeoutException) {
                if (attempt >= 1) throw e
            }
            delay(waitStepMs)
            waitStepMs = (waitStepMs * 2.0).toLong().coerceAtMost(10_000L)
            attempt++
        }
    }
}
