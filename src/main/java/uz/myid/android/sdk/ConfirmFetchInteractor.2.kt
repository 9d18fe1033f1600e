/*
 * Fetches a list through the repository's authorize call and, when the server demands
 * confirmation, hands the pending request to a handler taken from the coroutine context. It then
 * polls that handler's status. Depending on the status, it resends the request with the entered
 * code, decodes cached data, or fails. An outer loop repeats the whole sequence, confirmation
 * included, after ApiException4 or SocketTimeoutException.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.delay


import com.squareup.moshi.Moshi

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class ConfirmFetchInteractor(
    val repository: ConfirmRepository,
    val gateway: ConfirmGateway
) : BaseRepository(), ConfirmUseCase {
    override suspend fun requestWithConfirm(): List<*> {
        // With two attempts, a failure on attempt 0 waits 2000 ms and tries again, while a failure
        // on attempt 1 is rethrown, so at most one delay ever happens.
        val maxAttempts = 2
        val maxDelayMs = 10_000L
        val factor = 2.0
        var currentDelay = 2_000L
        var attempt = 0
        // Network failures are retried with exponential backoff; on the last attempt they propagate
        while (true) {
            try {
                try {
                    return repository.requestAuthorizeJson()
                } catch (e: ConfirmationRequiredException) {
                    // The server asks for confirmation: pass the request to the confirm handler and poll its state
                    val request = e.request
                    // Without a ConfirmationContext element in the caller's coroutine context, the
                    // confirmation cannot be shown, so the server's code and message are surfaced
                    // as an ErrorResponseException.
                    val handler = coroutineContext[ConfirmationContext]?.handler
                        ?: throw ErrorResponseException(ErrorResponse(e.code, e.errorMessage))
                    handler.requestConfirm(request)
                    // Only WAITING loops, at 500 ms per pass, giving about 900 seconds at most;
                    // every other status returns or throws on its first sighting.
                    repeat(1800) {
                        when (handler.status) {
                            declarePollState.WAITING -> delay(500L)
                            declarePollState.CANCELED -> throw CancelledException()
                            declarePollState.INPUTTED -> {
                                val api = confirmationApi()
                                // A missing code or cache flag in the INPUTTED state throws
                                // IllegalStateException, which the retry loop does not catch.
                                val code = handler.confirmCode ?: throw IllegalStateException()
                                val cache = handler.cache ?: throw IllegalStateException()
                                e.request.headers["confirm-code"] = code
                                e.request.headers["Cache-Control"] = (!cache).toString()
                                // A request without a body is resent with an empty JSON object.
                                val rawBody = e.request.body ?: "{}"
                                val body = rawBody.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                    .adapter(List::class.java)
                                val url = e.request.url
                                // The code is sent first, and only then is the original request
                                // replayed to its URL with the added headers.
                                api.sendConfirmCode(code, url)
                                val response = api.resend(e.request.url, e.request.requestId, body, e.request.headers)
                                val text = response.string() ?: "{}"
                                return adapter.fromJson(text) ?: throw IllegalStateException()
                            }
                            declarePollState.WRONG_RETRY_SUCCESS -> {
                                val cacheData = handler.cacheData
                                val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                    .adapter(List::class.java)
                                // Absent cached data decodes as an empty JSON array, giving an
                                // empty list.
                                return adapter.fromJson(cacheData ?: "[]") ?: throw IllegalStateException()
                            }
                            declarePollState.WRONG_RETRY_ERROR -> throw ErrorResponseException(handler.retryError!!)
                            // A plain IOException is not one of the caught types, so it ends the
                            // call without a retry.
                            declarePollState.WRONG_RETRY_TIMEOUT -> throw IOException()
                        }
                    }
                    // Polling ran out while still waiting, so the original ConfirmationRequiredException
                    // propagates.
                    throw e
                }
            } catch (e: ApiException4) {
                if (attempt >= maxAttempts - 1) throw e
            } catch (e: SocketTimeoutException) {
                if (attempt >= maxAttempts - 1) throw e
            }
            delay(currentDelay)
            // Doubling from 2000 gives 4000, then 8000, then 16000, which is capped to 10000.
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelayMs)
            attempt++
        }
    }
}
