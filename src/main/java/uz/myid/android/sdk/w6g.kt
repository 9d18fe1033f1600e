/*
 * Polls a status request and stores the date from the response in the cache, keyed by the request
 * id; getState and saveAll just pass through to the session and cache stores. When the server
 * demands a confirmation, fetchWithConfirmation hands the request to a handler taken from the
 * coroutine context and polls that handler's status. Depending on the status, it resends the
 * request with the entered code, parses a result the handler already holds, or throws. If the
 * context has no handler, the confirmation error becomes an ApiResponseException.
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

class StatusPoller(
    @JvmField val apiClient: DelayScheduler,
    @JvmField val sessionStore: SessionSource,
    @JvmField val cacheStore: MyHomeAccountRepository,
    @JvmField val clock: PreferenceStore3,
    @JvmField val tokenStore: PageSource,
    @JvmField val logger: AppLogger
) : BaseRepository(), MyHomeRepository {

    override suspend fun pollStatus(requestId: Long) {
        val request = StatusRequest(requestId, forceUpdate = false)
        // With times = 2 the loop makes one guarded attempt; if it throws ApiException4 or
        // SocketTimeoutException, it waits 2000 ms.
        val times = 2
        var currentDelay = 2000L
        val maxDelay = 10000L
        val factor = 2.0
        var response: StatusResponse? = null

        // Every attempt but the last is retried on network errors; the last one lets them through
        for (attempt in 0 until times - 1) {
            try {
                response = fetchWithConfirmation(request)
                break
            } catch (e: ApiException4) {
                // retried below
            } catch (e: SocketTimeoutException) {
                // retried below
            }
            delay(currentDelay)
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        // If the guarded attempt failed, this is the final call, and its exceptions reach the
        // caller.
        val result = response ?: fetchWithConfirmation(request)

        cacheStore.saveStatus(requestId, result.date)
    }

    // Requests the status; when the server asks for a confirmation, waits for the answer given
    // through the handler in the coroutine context and finishes the request with it
    private suspend fun fetchWithConfirmation(request: StatusRequest): StatusResponse {
        try {
            return apiClient.fetchStatus(request)
        } catch (e: ConfirmationRequiredException) {
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
            handler.requestConfirmation(e.request)

            // Only WAITING advances the counter, so after 1800 waits of 500 ms (about 900 seconds)
            // the loop ends and the original exception is rethrown.
            var attempt = 0
            // Checks the handler every 500 ms, at most 1800 times
            while (attempt < 1800) {
                when (handler.status) {
                    ConfirmationStatus.WAITING -> {
                        delay(500L)
                        attempt++
                    }
                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val api = confirmationApi()
                        // Once the status is INPUTTED, both confirmCode and trusted must be set;
                        // if either is null, IllegalStateException is thrown.
                        val code = handler.confirmCode ?: throw IllegalStateException()
                        val remember = handler.trusted ?: throw IllegalStateException()
                        e.request.headers.put("confirm-code", code)
                        // The header carries the negation of trusted, so trusted = true sends
                        // "false".
                        e.request.headers.put("Cache-Control", (!remember).toString())
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(StatusResponse::class.java)
                        // The code is confirmed for the URL first, then the original request is
                        // resent with the added headers.
                        api.confirm(code, e.request.url)
                        val response = api.resend(
                            e.request.url,
                            e.request.requestTime,
                            body,
                            e.request.headers
                        )
                        // A null body string is parsed as "{}"; if parsing yields null,
                        // IllegalStateException is thrown.
                        return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        // No network call happens here; the handler's stored JSON is parsed in the
                        // same way.
                        val json = handler.retryResult
                        return Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(StatusResponse::class.java)
                            .fromJson(json ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            throw e
        }
    }

    override fun getState(): StateStream = sessionStore.getPaymentFlow()

    override suspend fun saveAll(profile: List<Any?>) = cacheStore.saveAll(profile)
}
