/*
 * Sends a status request for an account entry, retrying once after certain failures, and on a
 * successful response removes that account from the cache store. If the status call reports that a
 * confirmation code is needed, the request goes to a handler found in the coroutine context. That
 * handler's status is then polled until a code is entered, the user cancels, or a retry result or
 * error is reported. An entered code is sent, the original request is repeated with extra headers,
 * and the reply is parsed with Moshi into a ConfirmResponse.
 */
package uz.myid.android.sdk


import com.squareup.moshi.Moshi

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

@Suppress("TooGenericExceptionCaught")
internal class StatusPoller(
    private val apiClient: HomeApi,
    private val sessionStore: MyHomeRepository,
    private val cacheStore: MyHomeAccountRepository,
    private val clock: PreferenceStore3,
    private val tokenStore: PageSource,
    private val taskScope: TaskScope,
) : BaseRepository(), HomeDao2 {

    @Suppress("LongMethod", "CyclomaticComplexMethod", "NestedBlockDepth")
    override suspend fun submitConfirmCode(requestId: Long) {
        // The wait doubles after each failed attempt, capped at MAX_DELAY_MS. With RETRY_TIMES = 2
        // the loop runs once, so only the first 2000 ms wait is ever used.
        var currentDelay = INITIAL_DELAY_MS
        val response = run {
            // All attempts but the last retry transient network failures with a growing delay.
            repeat(RETRY_TIMES - 1) {
                try {
                    return@run requestWithConfirmation(requestId)
                } catch (expected: ApiException4) {
                    // retried below
                } catch (expected: SocketTimeoutException) {
                    // retried below
                }
                delay(currentDelay)
                currentDelay = (currentDelay * BACKOFF_FACTOR).toLong().coerceAtMost(MAX_DELAY_MS)
            }
            // This final attempt is not guarded, so any exception it throws reaches the caller.
            requestWithConfirmation(requestId)
        }

        // An unsuccessful response leaves the cached account in place and raises no error.
        if (!response.isSuccessful) return
        cacheStore.removeAccount(requestId = requestId)
    }

    override suspend fun saveAccounts(accounts: List<Any?>) = cacheStore.saveAccounts(accounts)

    // Calls the status endpoint; when the server asks for a confirmation code, lets the
    // handler from the coroutine context collect it and repeats the request with it.
    private suspend fun requestWithConfirmation(requestId: Long): ConfirmResponse {
        try {
            return apiClient.getStatus(StatusRequest(requestId))
        } catch (error: ConfirmationRequiredException) {
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(error.code, error.errorMessage))
            handler.requestConfirmation(error.request)
            // Polls every 500 ms up to 1800 times, about 15 minutes in total. If the status is
            // still WAITING at the end, the original ConfirmationRequiredException is rethrown.
            repeat(CONFIRM_POLL_LIMIT) {
                when (handler.status) {
                    ConfirmationStatus.WAITING -> delay(CONFIRM_POLL_INTERVAL_MS)
                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val service = confirmService()
                        val code = handler.confirmCode ?: throw IllegalStateException()
                        val rememberChoice = handler.trusted ?: throw IllegalStateException()
                        // The headers are written into the error's own request object, which is
                        // then passed to repeatRequest. Cache-Control becomes "true" when trusted
                        // is false.
                        error.request.headers["confirm-code"] = code
                        error.request.headers["Cache-Control"] = (!rememberChoice).toString()
                        // A missing body is sent as an empty JSON object.
                        val body = (error.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val mapper = Moshi.Builder().add(BigDecimalAdapter()).build()
                        val adapter = mapper.adapter(ConfirmResponse::class.java)
                        val url = error.request.url
                        service.sendConfirmCode(code, url)
                        val responseBody = service.repeatRequest(
                            error.request.url,
                            error.request.requestId,
                            body,
                            error.request.headers,
                        )
                        // A null parse result becomes an IllegalStateException instead of a null
                        // return.
                        return adapter.fromJson(responseBody.string() ?: "{}") as ConfirmResponse?
                            ?: throw IllegalStateException()
                    }
                    // In this case the handler has already repeated the request itself, so its
                    // stored JSON is parsed and no service call is made.
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        val json = handler.retryResponse
                        return Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(ConfirmResponse::class.java)
                            .fromJson(json ?: "{}") as ConfirmResponse?
                            ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                    // A plain IOException is not one of the exception types that submitConfirmCode
                    // retries, so it propagates from that attempt.
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            throw error
        }
    }

    companion object {
        private const val RETRY_TIMES = 2
        private const val INITIAL_DELAY_MS = 2000L
        private const val MAX_DELAY_MS = 10000L
        private const val BACKOFF_FACTOR = 2.0
        private const val CONFIRM_POLL_LIMIT = 1800
        private const val CONFIRM_POLL_INTERVAL_MS = 500L
    }
}
