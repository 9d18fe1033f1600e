/*
 * Links an account to a card through the API and, on success, calls onAccessLinked for that
 * account. When the API demands confirmation, a handler taken from the coroutine context is asked
 * to confirm, and its status is polled until the user enters a code, cancels, or a retry result
 * arrives. An entered code is verified and the original request is resent through confirmationApi.
 * The outer loop makes a second attempt after an ApiException4 or a SocketTimeoutException.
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

class AccessLinkRepository(
    val api: DelayScheduler,
    val store: Settings3,
) : BaseRepository(), ConfirmationService {

    override suspend fun linkAccess(accountId: Long, cardId: Long) {
        var currentDelay = 2000L
        var attempt = 0
        var result: AccessResult
        // Two attempts in total: the first is retried after a connection error or timeout,
        // with the delay growing by a factor of 2 up to 10 s
        while (true) {
            try {
                // result is assigned either by the direct call or by the value returned from the
                // poll block.
                result = try {
                    api.requestLink(request = AccessRequest(accountId, cardId))
                } catch (e: ConfirmationRequiredException) {
                    // Without a ConfirmationContext in the caller's coroutine, confirmation cannot
                    // happen, so the error code and message are rethrown as an
                    // ApiResponseException.
                    val handler = coroutineContext[ConfirmationContext]?.handler
                        ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
                    handler.requestConfirmation(e.pendingRequest())
                    var polls = 0
                    // Polls the confirmation status every 500 ms, giving up after 1800 polls
                    run poll@{
                        while (true) {
                            // 1800 polls of 500 ms is a wait of about 900 seconds, after which the
                            // original confirmation exception is rethrown.
                            if (polls >= 1800) throw e
                            when (handler.status) {
                                ConfirmationStatus.WAITING -> {
                                    delay(500L)
                                    polls++
                                }
                                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                                ConfirmationStatus.INPUTTED -> {
                                    val confirmationApi = confirmationApi()
                                    val code = handler.confirmCode ?: throw IllegalStateException()
                                    val cacheFlag = handler.cacheFlag() ?: throw IllegalStateException()
                                    // The code and cache flag are written into the pending
                                    // request's own headers before it is resent. For example, a
                                    // cacheFlag of true sends Cache-Control as "false".
                                    e.request.headers["confirm-code"] = code
                                    e.request.headers["Cache-Control"] = (!cacheFlag).toString()
                                    val body = (e.request.body ?: "{}")
                                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                    val moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
                                    val adapter = moshi.adapter(AccessResult::class.java)
                                    // The code is verified first, then the stored request is
                                    // resent under its original requestId.
                                    confirmationApi.verifyCode(code, e.request.url)
                                    val response = confirmationApi.resend(
                                        e.request.url,
                                        e.request.requestId,
                                        body,
                                        e.request.headers,
                                    )
                                    // An absent response string is parsed as "{}", and a null
                                    // parse result becomes an IllegalStateException.
                                    return@poll adapter.fromJson(response.string() ?: "{}")
                                        ?: throw IllegalStateException()
                                }
                                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                    // Here the handler already holds the retried response as JSON,
                                    // so it is parsed without any network call.
                                    val json = handler.retryResponse
                                    val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                        .adapter(AccessResult::class.java)
                                    return@poll adapter.fromJson(json ?: "{}") ?: throw IllegalStateException()
                                }
                                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                            }
                        }
                        @Suppress("UNREACHABLE_CODE")
                        throw IllegalStateException()
                    }
                }
                // Reached only once result is set, ending the retry loop.
                break
            } catch (e: ApiException4) {
                if (attempt >= 1) throw e
            } catch (e: SocketTimeoutException) {
                if (attempt >= 1) throw e
            }
            delay(currentDelay)
            // After the first failure, the delay is 2000 ms and the next value becomes 4000, which
            // is capped at 10000.
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
            attempt++
        }
        // An unlinked result returns quietly without calling onAccessLinked.
        if (!result.isLinked()) return
        onAccessLinked(accountId)
    }
}
