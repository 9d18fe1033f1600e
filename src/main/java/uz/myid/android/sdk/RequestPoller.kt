/*
 * Fetches one cashback request by id, or the request list, through the payment service, retrying
 * once after certain failures and answering a server demand for a confirmation code. When the
 * service throws ConfirmationRequiredException, the handler carried in the coroutine context is
 * given the pending request and then polled every 500 ms until it reports a final status. An
 * entered code is submitted, the original request is resent with altered headers, and the response
 * is parsed with Moshi. The handler can instead supply a finished response, an error or a timeout.
 * Both methods run the same sequence and differ only in the service call and the JSON target type.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

/**
 * The service does the normal fetches, while apiClient is passed only to BaseRepository.
 */
internal class RequestPoller(val service: PaymentApi, val dispatcher: PageFetcher, val mapper: ConfigProvider2, apiClient: ConfirmationApi) : BaseRepository(apiClient), ServiceRepository2 {
    /**
     * Makes at most two getRequest calls, one inside the loop and one after it. Because repeat is
     * inline, each return inside its lambda leaves the whole method at once.
     */
    override suspend fun pollRequest(requestId: Long): CashbackResponse {
        val times = 2
        val maxDelay = 10000L
        val factor = 2.0
        var currentDelay = 2000L
        // Network failures are retried with a growing delay before the last attempt.
        repeat(times - 1) {
            // Only ApiException4 and SocketTimeoutException from this block lead to a retry. Any
            // other exception type ends the method, including the plain IOException thrown for
            // WRONG_RETRY_TIMEOUT.
            try {
                return try {
                    service.getRequest(ServiceRequest(requestId))
                } catch (e: ConfirmationRequiredException) {
                    // The server asks for a confirmation code; wait for the user's answer.
                    val handler = coroutineContext[ConfirmationContext]?.handler
                        ?: throw ApiResponseException(ErrorInfo2(e.code, e.errorMessage))
                    // The handler receives the request that needs confirming, and from here on its
                    // status field is the only thing read to decide the outcome.
                    handler.requestConfirmation(e.request)
                    // While the status stays WAITING, 1800 polls spaced 500 ms apart bound the
                    // wait at 900,000 ms, which is 15 minutes.
                    for (attempt in 0 until 1800) {
                        when (handler.status) {
                            ConfirmationStatus.WAITING -> delay(500L)
                            ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                            ConfirmationStatus.INPUTTED -> {
                                // The code and the trusted flag must both be set once the status
                                // is INPUTTED. If either is missing, the call ends with
                                // IllegalStateException.
                                val api = confirmationApi()
                                val code = handler.confirmCode ?: throw IllegalStateException()
                                val cacheAllowed = handler.trusted ?: throw IllegalStateException()
                                // The headers map of the stored request is changed in place, so
                                // the resend carries the code. Cache-Control is the inverse of
                                // trusted, so trusted = true sends "false".
                                e.request.headers.put("confirm-code", code)
                                e.request.headers.put("Cache-Control", (!cacheAllowed).toString())
                                // A stored request with no body is resent with an empty JSON
                                // object as its body.
                                val body = (e.request.body ?: "{}").toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                val adapter = Moshi.Builder().add(BigDecimalAdapter()).build().adapter(CashbackResponse::class.java)
                                // sendConfirmation is awaited before resend, so the code is
                                // submitted before the original request is repeated against the
                                // same url.
                                api.sendConfirmation(code, e.request.url)
                                val response = api.resend(e.request.url, e.request.requestId, body, e.request.headers)
                                // A null body string is parsed as an empty JSON object, and a null
                                // parse result becomes IllegalStateException.
                                return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                            }
                            ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                // The handler may already hold a finished response from its own
                                // retry, and that JSON is parsed here without any network call.
                                val json = handler.retryResponse
                                val adapter = Moshi.Builder().add(BigDecimalAdapter()).build().adapter(CashbackResponse::class.java)
                                return adapter.fromJson(json ?: "{}") ?: throw IllegalStateException()
                            }
                            // retryError must be non-null in this state, or the !! throws
                            // NullPointerException.
                            ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                            ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                        }
                    }
                    // Reached only after all 1800 polls found WAITING, so the server's original
                    // exception goes on to the outer handlers.
                    throw e
                }
            } catch (e: ApiException4) {
            } catch (e: SocketTimeoutException) {
            }
            // Runs only after a caught ApiException4 or SocketTimeoutException, since every other
            // path returned or threw.
            delay(currentDelay)
            // The delay doubles up to maxDelay, so 2000 becomes 4000 and a later 8000 would be
            // capped at 10000. With times = 2 the loop body runs once, so only the first 2000 ms
            // wait ever happens.
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        // The final attempt has no retry guard, so ApiException4 and SocketTimeoutException now
        // reach the caller.
        return try {
            service.getRequest(ServiceRequest(requestId))
        } catch (e: ConfirmationRequiredException) {
            // Same confirmation flow as inside the loop, but any exception from here propagates
            // directly.
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(e.code, e.errorMessage))
            handler.requestConfirmation(e.request)
            for (attempt in 0 until 1800) {
                when (handler.status) {
                    ConfirmationStatus.WAITING -> delay(500L)
                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val api = confirmationApi()
                        val code = handler.confirmCode ?: throw IllegalStateException()
                        val cacheAllowed = handler.trusted ?: throw IllegalStateException()
                        e.request.headers.put("confirm-code", code)
                        e.request.headers.put("Cache-Control", (!cacheAllowed).toString())
                        val body = (e.request.body ?: "{}").toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build().adapter(CashbackResponse::class.java)
                        api.sendConfirmation(code, e.request.url)
                        val response = api.resend(e.request.url, e.request.requestId, body, e.request.headers)
                        return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        val json = handler.retryResponse
                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build().adapter(CashbackResponse::class.java)
                        return adapter.fromJson(json ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            // After 15 minutes of WAITING the original ConfirmationRequiredException reaches the
            // caller.
            throw e
        }
    }

    /**
     * Follows the same retry and confirmation sequence as pollRequest. It fetches the list with
     * RequestListParams(type = 7) and parses confirmed responses as a JSON array of
     * CashbackResponse.
     */
    override suspend fun pollRequestList(): List<CashbackResponse> {
        val times = 2
        val maxDelay = 10000L
        val factor = 2.0
        var currentDelay = 2000L
        // Network failures are retried with a growing delay before the last attempt.
        repeat(times - 1) {
            try {
                return try {
                    // A successful call returns the service's list as is; only the confirmation
                    // branches parse JSON themselves.
                    service.getRequestList(RequestListParams(type = 7))
                } catch (e: ConfirmationRequiredException) {
                    // The server asks for a confirmation code; wait for the user's answer.
                    val handler = coroutineContext[ConfirmationContext]?.handler
                        ?: throw ApiResponseException(ErrorInfo2(e.code, e.errorMessage))
                    handler.requestConfirmation(e.request)
                    for (attempt in 0 until 1800) {
                        when (handler.status) {
                            ConfirmationStatus.WAITING -> delay(500L)
                            ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                            ConfirmationStatus.INPUTTED -> {
                                // The confirmation steps match pollRequest: check the code and
                                // flag, rewrite the headers, submit the code, then resend the
                                // request.
                                val api = confirmationApi()
                                val code = handler.confirmCode ?: throw IllegalStateException()
                                val cacheAllowed = handler.trusted ?: throw IllegalStateException()
                                e.request.headers.put("confirm-code", code)
                                e.request.headers.put("Cache-Control", (!cacheAllowed).toString())
                                val body = (e.request.body ?: "{}").toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                // This adapter targets `List<CashbackResponse>`, and the result is cast
                                // to `List<CashbackResponse>` on return.
                                val adapter = Moshi.Builder().add(BigDecimalAdapter()).build().adapter<List<CashbackResponse>>(Types.newParameterizedType(List::class.java, CashbackResponse::class.java))
                                api.sendConfirmation(code, e.request.url)
                                val response = api.resend(e.request.url, e.request.requestId, body, e.request.headers)
                                return (adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()) as List<CashbackResponse>
                            }
                            // The handler's stored retry JSON is read as an array here, not as a
                            // single object.
                            ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                val json = handler.retryResponse
                                val adapter = Moshi.Builder().add(BigDecimalAdapter()).build().adapter<List<CashbackResponse>>(Types.newParameterizedType(List::class.java, CashbackResponse::class.java))
                                return (adapter.fromJson(json ?: "{}") ?: throw IllegalStateException()) as List<CashbackResponse>
                            }
                            // A null retryError raises NullPointerException through the !! instead
                            // of ApiResponseException.
                            ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                            ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                        }
                    }
                    throw e
                }
            } catch (e: ApiException4) {
            } catch (e: SocketTimeoutException) {
            }
            // Reached only after one of the two caught exception types, giving a single 2000 ms
            // pause before the last attempt.
            delay(currentDelay)
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        return try {
            // This final call is unguarded, so a second ApiException4 or SocketTimeoutException
            // goes to the caller.
            service.getRequestList(RequestListParams(type = 7))
        } catch (e: ConfirmationRequiredException) {
            // Without a ConfirmationContext in the coroutine, the server's code and message are
            // raised at once as ApiResponseException.
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(e.code, e.errorMessage))
            handler.requestConfirmation(e.request)
            for (attempt in 0 until 1800) {
                when (handler.status) {
                    ConfirmationStatus.WAITING -> delay(500L)
                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val api = confirmationApi()
                        val code = handler.confirmCode ?: throw IllegalStateException()
                        val cacheAllowed = handler.trusted ?: throw IllegalStateException()
                        e.request.headers.put("confirm-code", code)
                        e.request.headers.put("Cache-Control", (!cacheAllowed).toString())
                        val body = (e.request.body ?: "{}").toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build().adapter<List<CashbackResponse>>(Types.newParameterizedType(List::class.java, CashbackResponse::class.java))
                        api.sendConfirmation(code, e.request.url)
                        val response = api.resend(e.request.url, e.request.requestId, body, e.request.headers)
                        return (adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()) as List<CashbackResponse>
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        val json = handler.retryResponse
                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build().adapter<List<CashbackResponse>>(Types.newParameterizedType(List::class.java, CashbackResponse::class.java))
                        return (adapter.fromJson(json ?: "{}") ?: throw IllegalStateException()) as List<CashbackResponse>
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            // Rethrown only when the handler stayed WAITING through every one of the 1800 polls.
            throw e
        }
    }
}
