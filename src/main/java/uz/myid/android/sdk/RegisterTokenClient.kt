/*
 * Fetches a register token for a card's last four digits, and a verification result, from a remote
 * API, and pauses for an in-app confirmation step when the server asks for one. Each fetch makes a
 * first call, waits 2000 ms and makes a second call if the first attempt fails with ApiException4
 * or SocketTimeoutException. When a call throws ConfirmationRequiredException, its request is
 * handed to the ConfirmationContext handler found in the coroutine context, and the handler's
 * status is then polled. Depending on that status, the request is resent with the entered code, a
 * prepared retry response is parsed, or an exception ends the fetch.
 */
package uz.myid.android.sdk


import uz.click.evo.data.remote.response.removerestriction.VerifyResult

import com.squareup.moshi.Moshi
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

/**
 * Backs both repository methods with RegisterTokenApi and passes the session provider to
 * BaseRepository; both methods follow the same attempt, confirm and retry flow.
 */
class RegisterTokenClient(
    @JvmField val api: RegisterTokenApi,
    sessionProvider: SessionProvider
) : BaseRepository(sessionProvider), RegisterTokenRepository {

    /**
     * Returns only the registerToken field of the parsed response. Example: a first init that
     * times out with SocketTimeoutException leads to a 2000 ms pause and one more init, and if
     * that init also times out, the exception reaches the caller.
     */
    override suspend fun fetchRegisterToken(cardLast4: String): String {
        // The retry label lets both attempts and every confirmation branch hand back their parsed
        // response directly as the value of response.
        val response = run retry@{
            var currentDelay = 2000L
            // The first attempt is repeated on network failures, the second one is final
            repeat(1) {
                try {
                    // A SocketTimeoutException or ApiException4 raised anywhere in this block,
                    // including in the confirmation resend below, reaches the outer handlers and
                    // leads to the second attempt.
                    return@retry try {
                        api.init(RegisterInitRequest(cardLast4))
                    } catch (e: ConfirmationRequiredException) {
                        // A ConfirmationContext must be in the coroutine context. Without one, the
                        // server's type and title are raised as an ConfirmationRequiredException.
                        val handler = coroutineContext[ConfirmationContext]?.handler
                            ?: throw ConfirmationRequiredException(ErrorInfo(e.type, e.title))
                        // The loop below only reads handler.status, so that status has to move
                        // away from WAITING before any branch other than the final rethrow can
                        // run.
                        handler.requestConfirmation(e.request)
                        // Poll the confirmation state every 500 ms
                        repeat(1800) {
                            // At most 1800 reads at 500 ms each allow about 900 seconds, or 15
                            // minutes, of WAITING.
                            when (handler.status) {
                                ConfirmationStatus.WAITING -> delay(500L)
                                ConfirmationStatus.CANCELED -> throw UserCancelledException()
                                // Once the status is INPUTTED, both confirmCode and trusted have
                                // to be set; a null in either ends the fetch with
                                // IllegalStateException.
                                ConfirmationStatus.INPUTTED -> {
                                    val service = confirmationApi()
                                    val code = handler.confirmCode ?: throw IllegalStateException()
                                    val rememberChoice = handler.trusted ?: throw IllegalStateException()
                                    // The headers are written into the request's own map, and that
                                    // same map is then passed to resend.
                                    e.request.headers.put("confirm-code", code)
                                    // Cache-Control carries the negation of the trusted choice:
                                    // trusted true sends "false", and trusted false sends "true".
                                    e.request.headers.put("Cache-Control", (!rememberChoice).toString())
                                    // A missing body is sent as an empty JSON object.
                                    val body = (e.request.body ?: "{}")
                                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                    // Every branch that parses a response uses this same Moshi
                                    // setup with BigDecimalAdapter.
                                    val moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
                                    val adapter = moshi.adapter(RegisterTokenResponse::class.java)
                                    val url = e.request.url
                                    // confirm runs to completion before resend, so if confirm
                                    // throws, the request is not repeated.
                                    service.confirm(code, url)
                                    // Repeat the original request with the confirmation headers
                                    val result = service.resend(e.request.url, e.request.requestId, body, e.request.headers)
                                    // A missing body string is parsed as "{}", and a JSON null
                                    // result becomes IllegalStateException.
                                    return@retry adapter.fromJson(result.string() ?: "{}")
                                        ?: throw IllegalStateException()
                                }
                                // Parses handler.retryResponse, reading a null response as "{}",
                                // and makes no network call in this branch.
                                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                    val json = handler.retryResponse
                                    return@retry Moshi.Builder().add(BigDecimalAdapter()).build()
                                        .adapter(RegisterTokenResponse::class.java)
                                        .fromJson(json ?: "{}")
                                        ?: throw IllegalStateException()
                                }
                                // retryError is asserted non-null, so a null error here ends with
                                // NullPointerException rather than the confirmation exception.
                                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ConfirmationRequiredException(handler.retryError!!)
                                // This plain IOException is not a SocketTimeoutException, so the
                                // timeout handler above does not pass it on to the second attempt.
                                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                            }
                        }
                        // Reached when the 1800 reads end without a return or throw; the server's
                        // original ConfirmationRequiredException is then rethrown.
                        throw e
                    }
                } catch (e: ApiException4) {
                } catch (e: SocketTimeoutException) {
                }
                // Reached only after a ApiException4 or SocketTimeoutException; any other
                // exception leaves without a retry.
                delay(currentDelay)
                currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
            }
            // Second and last attempt: no ApiException4 or SocketTimeoutException handler
            // surrounds it, so those failures now reach the caller.
            try {
                api.init(RegisterInitRequest(cardLast4))
            } catch (e: ConfirmationRequiredException) {
                // Without a handler there is no polling, and the exception is rebuilt from the
                // server's type and title alone, without its request.
                val handler = coroutineContext[ConfirmationContext]?.handler
                    ?: throw ConfirmationRequiredException(ErrorInfo(e.type, e.title))
                handler.requestConfirmation(e.request)
                // Poll the confirmation state every 500 ms
                repeat(1800) {
                    // Same status handling as in the first attempt; the values returned with
                    // return@retry also become response.
                    when (handler.status) {
                        ConfirmationStatus.WAITING -> delay(500L)
                        ConfirmationStatus.CANCELED -> throw UserCancelledException()
                        ConfirmationStatus.INPUTTED -> {
                            val service = confirmationApi()
                            val code = handler.confirmCode ?: throw IllegalStateException()
                            val rememberChoice = handler.trusted ?: throw IllegalStateException()
                            e.request.headers.put("confirm-code", code)
                            e.request.headers.put("Cache-Control", (!rememberChoice).toString())
                            val body = (e.request.body ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            val moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
                            val adapter = moshi.adapter(RegisterTokenResponse::class.java)
                            val url = e.request.url
                            service.confirm(code, url)
                            // Repeat the original request with the confirmation headers
                            val result = service.resend(e.request.url, e.request.requestId, body, e.request.headers)
                            // Any exception from confirm or resend in this final attempt
                            // propagates, because no further attempt follows.
                            return@retry adapter.fromJson(result.string() ?: "{}")
                                ?: throw IllegalStateException()
                        }
                        ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                            val json = handler.retryResponse
                            return@retry Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter(RegisterTokenResponse::class.java)
                                .fromJson(json ?: "{}")
                                ?: throw IllegalStateException()
                        }
                        ConfirmationStatus.WRONG_RETRY_ERROR -> throw ConfirmationRequiredException(handler.retryError!!)
                        ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                // Rethrows the server's own exception, request included, unlike the ErrorInfo form
                // thrown when no handler exists.
                throw e
            }
        }
        return response.registerToken
    }

    /**
     * Runs the same two-attempt and confirmation flow as fetchRegisterToken, but calls verify with
     * no arguments and returns the whole parsed VerifyResult. The plain return statements leave
     * the function straight from inside the repeat lambdas, which is allowed because repeat is
     * inline.
     */
    override suspend fun fetchConfirmation(): VerifyResult {
        var currentDelay = 2000L
        // The first attempt is repeated on network failures, the second one is final
        repeat(1) {
            try {
                // A successful verify, or any confirmation branch that returns, ends the method
                // here and skips the 2000 ms pause.
                return try {
                    api.verify()
                } catch (e: ConfirmationRequiredException) {
                    // The handler is looked up again on each attempt, so each confirmation reads
                    // whatever ConfirmationContext the calling coroutine carries.
                    val handler = coroutineContext[ConfirmationContext]?.handler
                        ?: throw ConfirmationRequiredException(ErrorInfo(e.type, e.title))
                    handler.requestConfirmation(e.request)
                    // Poll the confirmation state every 500 ms
                    repeat(1800) {
                        when (handler.status) {
                            ConfirmationStatus.WAITING -> delay(500L)
                            ConfirmationStatus.CANCELED -> throw UserCancelledException()
                            ConfirmationStatus.INPUTTED -> {
                                val service = confirmationApi()
                                val code = handler.confirmCode ?: throw IllegalStateException()
                                val rememberChoice = handler.trusted ?: throw IllegalStateException()
                                e.request.headers.put("confirm-code", code)
                                e.request.headers.put("Cache-Control", (!rememberChoice).toString())
                                val body = (e.request.body ?: "{}")
                                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                val moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
                                // The resend response is read as VerifyResult, the same type this
                                // method returns on the direct path.
                                val adapter = moshi.adapter(VerifyResult::class.java)
                                val url = e.request.url
                                service.confirm(code, url)
                                // Repeat the original request with the confirmation headers
                                val result = service.resend(e.request.url, e.request.requestId, body, e.request.headers)
                                return adapter.fromJson(result.string() ?: "{}")
                                    ?: throw IllegalStateException()
                            }
                            ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                val json = handler.retryResponse
                                return Moshi.Builder().add(BigDecimalAdapter()).build()
                                    .adapter(VerifyResult::class.java)
                                    .fromJson(json ?: "{}")
                                    ?: throw IllegalStateException()
                            }
                            // A non-null retryError is wrapped in a new
                            // ConfirmationRequiredException and propagates to the caller.
                            ConfirmationStatus.WRONG_RETRY_ERROR -> throw ConfirmationRequiredException(handler.retryError!!)
                            ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                        }
                    }
                    // Reached when the 1800 reads end without a return or throw.
                    throw e
                }
            } catch (e: ApiException4) {
            } catch (e: SocketTimeoutException) {
            }
            // Reached only after a ApiException4 or SocketTimeoutException, and waits 2000 ms
            // once.
            delay(currentDelay)
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
        }
        // Final verify call: a SocketTimeoutException or ApiException4 from here, or from the
        // resend in its confirmation branch, reaches the caller.
        return try {
            api.verify()
        } catch (e: ConfirmationRequiredException) {
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throw ConfirmationRequiredException(ErrorInfo(e.type, e.title))
            handler.requestConfirmation(e.request)
            // Poll the confirmation state every 500 ms
            repeat(1800) {
                when (handler.status) {
                    ConfirmationStatus.WAITING -> delay(500L)
                    ConfirmationStatus.CANCELED -> throw UserCancelledException()
                    ConfirmationStatus.INPUTTED -> {
                        val service = confirmationApi()
                        val code = handler.confirmCode ?: throw IllegalStateException()
                        val rememberChoice = handler.trusted ?: throw IllegalStateException()
                        e.request.headers.put("confirm-code", code)
                        e.request.headers.put("Cache-Control", (!rememberChoice).toString())
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
                        val adapter = moshi.adapter(VerifyResult::class.java)
                        val url = e.request.url
                        service.confirm(code, url)
                        // Repeat the original request with the confirmation headers
                        val result = service.resend(e.request.url, e.request.requestId, body, e.request.headers)
                        // A missing body string is parsed as "{}", and a JSON null result becomes
                        // IllegalStateException, as in the first attempt.
                        return adapter.fromJson(result.string() ?: "{}")
                            ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        val json = handler.retryResponse
                        return Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(VerifyResult::class.java)
                            .fromJson(json ?: "{}")
                            ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ConfirmationRequiredException(handler.retryError!!)
                    // A plain IOException that ends fetchConfirmation at once.
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            // Reached when the 1800 reads end without a return or throw; the server's exception,
            // request included, ends the method.
            throw e
        }
    }
}
