/*
 * Fetches a count from the polling API with one retry and deals with a server demand for a
 * confirmation code. fetchCount sends a fixed payload through requestWithConfirmation. That method
 * catches ConfirmationRequiredException, asks a handler found in the coroutine context for a code,
 * and polls the handler until a code is entered, the user cancels, or a retry outcome arrives. An
 * entered code is attached as a header, the original request is replayed through confirmCodeApi,
 * and the JSON reply is parsed into StatusCode, whose count is returned.
 */
package uz.myid.android.sdk

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class ConfirmCodeInteractor2(
    val api: PollingRepository,
    val client: WalletPrefs,
) : BaseRepository(), ConfirmCodeInteractor {

    override suspend fun fetchCount(): Int {
        val data = HashMap<String, String>()
        data["action"] = "on"
        // With times = 2 the loop runs once: one guarded attempt, a 2000 ms pause, then the final
        // call below.
        val times = 2
        val maxDelay = 10000L
        val factor = 2.0
        var currentDelay = 2000L
        // Network failures are retried with a growing delay; the last attempt is not guarded.
        repeat(times - 1) {
            // Only ApiException4 and socket timeouts are swallowed; the IOException raised on
            // WRONG_RETRY_TIMEOUT is not a SocketTimeoutException, so it escapes this guard.
            val attemptResponse: StatusCode? = try {
                requestWithConfirmation(data)
            } catch (e: ApiException4) {
                null
            } catch (e: SocketTimeoutException) {
                null
            }
            if (attemptResponse != null) {
                return attemptResponse.count
            }
            delay(currentDelay)
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        // Any exception from this final call reaches the caller unchanged.
        val response: StatusCode = requestWithConfirmation(data)
        return response.count
    }

    // Sends the request; if the server asks for a confirmation code, waits for it and repeats the request.
    private suspend fun requestWithConfirmation(data: HashMap<String, String>): StatusCode {
        try {
            return api.fetchCount(data)
        } catch (e: ConfirmationRequiredException) {
            // Without a ConfirmCodeContext in the coroutine no code can be obtained, so the
            // server's error is raised as an ApiResponseException.
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
            // The loop below reads only status, confirmCode, trusted, successBody and retryError
            // back from the handler.
            handler.requestConfirmation(e.request)
            // Polls the handler state every 500 ms, at most 1800 times.
            repeat(1800) {
                when (handler.status) {
                    ConfirmCodeState.WAITING -> delay(500)
                    ConfirmCodeState.CANCELED -> throw ConfirmCodeCanceledException()
                    ConfirmCodeState.INPUTTED -> {
                        val confirmApi = confirmCodeApi
                        val code = handler.confirmCode ?: throw IllegalStateException()
                        val cacheAllowed = handler.trusted ?: throw IllegalStateException()
                        // Headers are written into the exception's own request map, and
                        // Cache-Control carries the negation of trusted, so trusted = true sends
                        // "false".
                        e.request.headers["confirm-code"] = code
                        e.request.headers["Cache-Control"] = (!cacheAllowed).toString()
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val jsonClient = JsonClient2.Builder().add(BigDecimalAdapter()).build()
                        val adapter = jsonClient.adapter(StatusCode::class.java)
                        val url = e.request.url
                        // The code is sent first, then the original request is replayed with its
                        // URL, request id, body ("{}" when null) and the amended headers.
                        confirmApi.sendCode(code, url)
                        val result = confirmApi.repeatRequest(
                            e.request.url,
                            e.request.requestId,
                            body,
                            e.request.headers,
                        )
                        return adapter.fromJson(result.string() ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmCodeState.WRONG_RETRY_SUCCESS -> {
                        val json = handler.successBody
                        val adapter = JsonClient2.Builder().add(BigDecimalAdapter()).build()
                            .adapter(StatusCode::class.java)
                        return adapter.fromJson(json ?: "{}") ?: throw IllegalStateException()
                    }
                    // The !! throws a NullPointerException if retryError was not set in this
                    // state.
                    ConfirmCodeState.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                    ConfirmCodeState.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            // Reached after 1800 WAITING polls, about 900 seconds, and rethrows the original
            // ConfirmationRequiredException.
            throw e
        }
    }

}
