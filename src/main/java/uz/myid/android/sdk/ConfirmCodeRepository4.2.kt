/*
 * Sends an access token to the mini-app API and returns the server's success flag, adding a
 * confirmation round trip when the server asks for one. When the call fails with
 * ConfirmationRequiredException, a handler taken from the coroutine context is asked for a code
 * and its status is polled. Once a code is entered, the original request is replayed through the
 * confirmation API with the code in its headers, and the JSON reply, read with Moshi, gives the
 * flag. ApiException4 errors and socket timeouts go through an outer retry loop whose delay
 * doubles up to 10 seconds.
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

class ConfirmCodeRepository4(
    val api: MiniAppApi,
    val store: MenuSource,

    val api2: ConfigProvider2,

    val logger: EventLogger,
    val dispatcher: DispatcherProvider,
) : BaseRepository(), FeedbackApi {

    override suspend fun fetchHistory(accessToken: String): Boolean {
        // Up to two attempts: a connection failure or timeout in the first one is
        // retried after a back-off delay, the last attempt lets it through.
        var currentDelay = 2000L
        // attempt counts failed passes, and lastAttempt turns true at 1, so the loop body runs at
        // most twice.
        var attempt = 0
        while (true) {
            val lastAttempt = attempt >= 1
            try {
                val result = try {
                    api.acceptRule(MenuRequest(accessToken))
                } catch (e: ConfirmationRequiredException) {
                    // Without a confirmation element in the coroutine context, the server's code
                    // and text are surfaced as ApiResponseException instead.
                    val controller = coroutineContext[ConfirmationContext]?.handler
                        ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorText()))
                    controller.requestConfirmation(e.pendingRequest())
                    // Polls the confirmation state every 500 ms, at most 1800 times.
                    repeat(1800) {
                        // Status is read again on each pass, so progress depends on the handler
                        // changing it elsewhere while this coroutine sleeps.
                        when (controller.status) {
                            ConfirmationStatus.WAITING -> delay(500L)
                            ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                            ConfirmationStatus.INPUTTED -> {
                                val confirmationApi = confirmationApi()
                                // A missing code or trust choice after INPUTTED is treated as a
                                // broken state.
                                val code = controller.confirmCode ?: throw IllegalStateException()
                                val rememberChoice = controller.trusted ?: throw IllegalStateException()
                                e.request.headers["confirm-code"] = code
                                // The header carries the inverse of the trust choice: trusted true
                                // sends "false", and false sends "true".
                                e.request.headers["Cache-Control"] = (!rememberChoice).toString()
                                // A stored request without a body is replayed with an empty JSON
                                // object.
                                val body = (e.request.body ?: "{}")
                                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                val mapper = Moshi.Builder().add(BigDecimalAdapter()).build()
                                val adapter = mapper.adapter(OfferResult::class.java)
                                // The code is submitted first, then the original request is resent
                                // with its id, body and amended headers.
                                confirmationApi.confirm(code, e.request.url)
                                val response = confirmationApi.resend(
                                    e.request.url,
                                    e.request.requestId,
                                    body,
                                    e.request.headers,
                                )
                                // A null reply string is parsed as an empty object, and a null
                                // parse result ends in IllegalStateException.
                                val confirmed = adapter.fromJson(response.string() ?: "{}")
                                    ?: throw IllegalStateException()
                                return confirmed.success
                            }
                            ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                // The handler already holds the retried response as JSON, so no
                                // request is sent here.
                                val json = controller.retryResponse
                                val retried = Moshi.Builder().add(BigDecimalAdapter()).build()
                                    .adapter(OfferResult::class.java)
                                    .fromJson(json ?: "{}")
                                    ?: throw IllegalStateException()
                                return retried.success
                            }
                            ConfirmationStatus.WRONG_RETRY_ERROR ->
                                throw ApiResponseException(controller.retryError!!)
                            ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                        }
                    }
                    // Reached only after 1800 waits of 500 ms, about 15 minutes, with the status
                    // still WAITING.
                    throw e
                }
                return result.success
            } catch (e: ApiException4) {
                // A failure on the first pass falls through to the delay below.
                if (lastAttempt) throw e
            } catch (e: SocketTimeoutException) {
                if (lastAttempt) throw e
            }
            delay(currentDelay)
            // With two passes, only the 2000 ms wait is used; further doublings would give 4000,
            // 8000 and then stay at 10000.
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
            attempt++
        }
    }
}
