/*
 * Implements RemoteService2.refreshSession by fetching a list through ApiService3, with up to two
 * attempts and a pause between them. When a fetch throws ConfirmationRequiredException, the
 * handler from the coroutine context is asked for a confirmation code, and its status is polled
 * every half second. Once a code is entered, it goes to the confirmation API and the original
 * request is resent with the code. The JSON reply is then parsed into a list with Moshi. The first
 * and last attempts repeat the same confirmation block, so any change to one needs the same change
 * in the other.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

internal class ConfirmCodeRepository6(
    @JvmField val api: ApiService3,
) : BaseRepository(), RemoteService2 {

    // Loads the list and retries once after a connection error or timeout. When the server
    // asks for a confirmation code, polls the session until the user answers and then
    // repeats the request with the entered code.
    override suspend fun refreshSession(): List<*> {
        // With times = 2, the loop below runs once, and the final call after it is the second
        // attempt.
        val times = 2
        val maxDelay = 10000L
        val factor = 2.0
        // The pause before the second attempt is 2000 ms; the doubling below would give 4000 ms,
        // capped at maxDelay, but no later pause uses it.
        var currentDelay = 2000L
        repeat(times - 1) {
            try {
                try {
                    return api.fetchList()
                } catch (e: ConfirmationRequiredException) {
                    // Without a ConfirmCodeContext in the coroutine, a confirmation code cannot be
                    // collected. The server's error code and message are then surfaced as an
                    // ApiResponseException.
                    val session = coroutineContext[ConfirmationContext]?.handler
                        ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
                    // The handler is given the failed request, which carries the URL, request id,
                    // body and headers used to resend it.
                    session.requestConfirmation(e.request)
                    // 1800 polls of 500 ms each allow about 15 minutes of WAITING. Every other
                    // status returns or throws on its first check.
                    repeat(1800) {
                        when (session.status) {
                            ConfirmationStatus.WAITING -> delayMillis(500L)
                            ConfirmationStatus.CANCELED -> throw ConfirmCodeCanceledException()
                            ConfirmationStatus.INPUTTED -> {
                                val service = confirmationApi()
                                val code = session.confirmCode ?: throw IllegalStateException()
                                val noCache = session.noCache() ?: throw IllegalStateException()
                                // These header changes write into the stored request's own header
                                // map, and that map is then passed to resend.
                                e.request.headers["confirm-code"] = code
                                // The header holds the negated flag as text, so noCache = true
                                // sends "false".
                                e.request.headers["Cache-Control"] = (!noCache).toString()
                                // A missing stored body is sent as an empty JSON object.
                                val body = (e.request.body ?: "{}")
                                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                    .adapter(List::class.java)
                                // The code is confirmed for this URL before the request is resent.
                                service.confirm(code, e.request.url)
                                val response = service.resend(
                                    e.request.url,
                                    e.request.requestId,
                                    body,
                                    e.request.headers,
                                )
                                // A null response string falls back to "{}", and a null parse
                                // result becomes IllegalStateException.
                                return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                            }
                            // The handler already resent the request itself, so its stored JSON
                            // reply is parsed here without another network call.
                            ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                val json = session.retryResponse
                                val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                    .adapter(List::class.java)
                                return adapter.fromJson(json ?: "{}") ?: throw IllegalStateException()
                            }
                            // A failed retry surfaces as an ApiResponseException built from the
                            // handler's stored error.
                            ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.retryError!!)
                            ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                        }
                    }
                    // Reached only when the user never answers within the polling window; the
                    // original confirmation exception is then rethrown.
                    throw e
                }
            } catch (e: ApiException4) {
                // retried after the delay below
            } catch (e: SocketTimeoutException) {
                // retried after the delay below
            }
            // This is reached only after an ApiException4 or SocketTimeoutException from the first
            // attempt.
            delayMillis(currentDelay)
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        // This last attempt has no catch for ApiException4 or SocketTimeoutException, so those
        // errors reach the caller.
        try {
            return api.fetchList()
        } catch (e: ConfirmationRequiredException) {
            // Same confirmation handling as in the first attempt, but without a further retry
            // after it.
            val session = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
            session.requestConfirmation(e.request)
            repeat(1800) {
                when (session.status) {
                    ConfirmationStatus.WAITING -> delayMillis(500L)
                    ConfirmationStatus.CANCELED -> throw ConfirmCodeCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val service = confirmationApi()
                        val code = session.confirmCode ?: throw IllegalStateException()
                        val noCache = session.noCache() ?: throw IllegalStateException()
                        e.request.headers["confirm-code"] = code
                        e.request.headers["Cache-Control"] = (!noCache).toString()
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(List::class.java)
                        service.confirm(code, e.request.url)
                        val response = service.resend(
                            e.request.url,
                            e.request.requestId,
                            body,
                            e.request.headers,
                        )
                        return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        val json = session.retryResponse
                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(List::class.java)
                        return adapter.fromJson(json ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.retryError!!)
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            // The polling window ran out, so the original confirmation exception goes to the
            // caller.
            throw e
        }
    }

}
