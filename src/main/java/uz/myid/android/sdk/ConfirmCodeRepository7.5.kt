/*
 * Loads a list through the API, with one delayed second attempt after ApiException4 or a socket
 * timeout, and handles a server demand for a confirmation code. For that demand it hands the
 * request to a handler taken from the coroutine context and polls the handler's status. Once a
 * code is entered, it resends the stored request through confirmService with the code in its
 * headers and reads the JSON reply as a list with Moshi. The second attempt repeats the same
 * confirmation flow without its own retry.
 */
package uz.myid.android.sdk


import uz.click.evo.data.local.pref.store.SettingsStorage

import com.squareup.moshi.Moshi

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

// Only the list loading with its retry and confirm-code flow is shown here. Other members
// of this class are declared elsewhere, among them:
//   private fun <T : Throwable> rethrow(thrown: Throwable): RuntimeException
class ConfirmCodeRepository7(
    api: ConfirmApi3,
    config: SettingsStorage,
    cardService: CodeSender
) : BaseRepository(), VerificationApi {

    val api: ConfirmApi3 = api
    val config: SettingsStorage = config
    val cardService: CodeSender = cardService

    // Loads the list, retrying once after a delay on network errors. When the server asks for
    // a confirmation code, waits for the user's input and sends the request again with it.
    override suspend fun refreshToken(): List<*> {
        try {
            // The single pass of repeat(1) waits exactly this 2000 ms before the second attempt.
            var currentDelay = 2000L
            // repeat(1) wraps one guarded attempt; return inside this inline lambda is non-local,
            // so a result leaves refreshToken at once and skips the delay and the second attempt.
            repeat(1) {
                try {
                    return try {
                        api.loadList()
                    } catch (e: ConfirmationRequiredException) {
                        // Without a ConfirmationContext element in the coroutine context no code
                        // can be asked for, so the demand becomes an ApiResponseException built
                        // from the server's code and message.
                        val controller = coroutineContext[ConfirmationContext]?.handler
                            ?: throw ApiResponseException(ErrorInfo2(e.code, e.errorMessage))
                        controller.requestConfirmation(e.request)
                        // Polls the entered code every 500 ms
                        repeat(1800) {
                            // Only WAITING suspends, so the loop waits at most 1800 × 500 ms = 900
                            // s; any other status returns or throws on the first pass that sees
                            // it.
                            when (controller.status) {
                                ConfirmationStatus.WAITING -> suspendFor(500L)
                                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                                ConfirmationStatus.INPUTTED -> {
                                    val service = confirmService()
                                    val code = controller.confirmCode ?: throw IllegalStateException()
                                    val useCache = controller.trusted ?: throw IllegalStateException()
                                    // The headers map of the request carried by the exception is
                                    // changed in place before being resent.
                                    e.request.headers["confirm-code"] = code
                                    // The header is the negation of trusted: trusted = true writes
                                    // "false", trusted = false writes "true".
                                    e.request.headers["Cache-Control"] = (!useCache).toString()
                                    val body = (e.request.body ?: "{}")
                                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                    val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                        .adapter(List::class.java)
                                    // The code goes to verifyCode first, and only then is the
                                    // request resent with the same code in its headers.
                                    service.verifyCode(code, e.request.url)
                                    val response = service.send(
                                        e.request.url,
                                        e.request.requestId,
                                        body,
                                        e.request.headers
                                    )
                                    return adapter.fromJson(response.string() ?: "{}")
                                        ?: throw IllegalStateException()
                                }
                                // The reply text comes from the handler's retryResult instead of a
                                // new request and is parsed as in INPUTTED.
                                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                    val result = controller.retryResult
                                    val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                        .adapter(List::class.java)
                                    return adapter.fromJson(result ?: "{}") ?: throw IllegalStateException()
                                }
                                // retryError must be non-null in this state, or !! throws
                                // NullPointerException.
                                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(controller.retryError!!)
                                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                            }
                        }
                        // Reached only when all 1800 polls saw WAITING; the original
                        // ConfirmationRequiredException is thrown.
                        throw e
                    }
                } catch (e: ApiException4) {
                    // retried below after the delay
                } catch (e: SocketTimeoutException) {
                    // retried below after the delay
                }
                // Reached only after ApiException4 or SocketTimeoutException from the first
                // attempt.
                suspendFor(currentDelay)
                currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
            }
            // Last attempt: ApiException4 and SocketTimeoutException are no longer caught locally
            // and go straight to the outer catch.
            return try {
                api.loadList()
            } catch (e: ConfirmationRequiredException) {
                val controller = coroutineContext[ConfirmationContext]?.handler
                    ?: throw ApiResponseException(ErrorInfo2(e.code, e.errorMessage))
                controller.requestConfirmation(e.request)
                // Polls the entered code every 500 ms
                repeat(1800) {
                    // Same polling as in the first attempt, with the same 900 s limit and the same
                    // status handling.
                    when (controller.status) {
                        ConfirmationStatus.WAITING -> suspendFor(500L)
                        ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                        ConfirmationStatus.INPUTTED -> {
                            val service = confirmService()
                            val code = controller.confirmCode ?: throw IllegalStateException()
                            val useCache = controller.trusted ?: throw IllegalStateException()
                            e.request.headers["confirm-code"] = code
                            e.request.headers["Cache-Control"] = (!useCache).toString()
                            val body = (e.request.body ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter(List::class.java)
                            service.verifyCode(code, e.request.url)
                            val response = service.send(
                                e.request.url,
                                e.request.requestId,
                                body,
                                e.request.headers
                            )
                            return adapter.fromJson(response.string() ?: "{}")
                                ?: throw IllegalStateException()
                        }
                        ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                            val result = controller.retryResult
                            val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter(List::class.java)
                            return adapter.fromJson(result ?: "{}") ?: throw IllegalStateException()
                        }
                        ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(controller.retryError!!)
                        ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                throw e
            }
        } catch (t: Throwable) {
            // Every throwable from either attempt ends here, including cancellation, so the caller
            // sees whatever exception rethrow returns for t, not necessarily t itself.
            throw rethrow(t)
        }
    }
}
