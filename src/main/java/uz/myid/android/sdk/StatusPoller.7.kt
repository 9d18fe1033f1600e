/*
 * StatusPoller fetches the status of a request through apiClient and retries the request after
 * certain failures. When the server demands user confirmation, it passes the pending request to a
 * handler taken from the coroutine context. It then polls that handler until the user supplies a
 * code, the handler reports its own retry result, or the user cancels. A supplied code is
 * confirmed through confirmationApi, and the original request is resent with confirmation headers.
 * The reply is parsed into a StatusResponse with Moshi, and a done status triggers syncEntries.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import com.squareup.moshi.Moshi

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class StatusPoller(
    val apiClient: NetworkMonitor,
    val sessionStore: SessionStore,
    val cacheStore: BiometricCache,
    val clock: Clock2,
    val tokenStore: SettingsStore,
    val logger: Logger,
) : BaseRepository(), ConfirmationRepository {
    /**
     * Requests the status for [requestId].
     * Network failures are retried once: 2 attempts, delay starts at 2s,
     * grows by factor 2 and is capped at 10s.
     * If the server demands a confirmation, the handler from the coroutine context
     * is polled every 500 ms (at most 1800 times) until the user acts.
     * Calls syncEntries() when the resulting status is done.
     */
    override suspend fun awaitConfirmation(requestId: Long) {
        // With maxTries 2, repeat(maxTries - 1) runs the guarded loop once: one attempt whose
        // listed failures are swallowed, a 2,000 ms wait, then a final attempt whose exceptions
        // propagate.
        val maxTries = 2
        val factor = 2.0
        val maxDelayMs = 10_000L
        var delayMs = 2_000L

        // One status request; a confirmation demand is resolved through the context's handler
        suspend fun requestStatus(): StatusResponse {
            try {
                return apiClient.pollStatus(StatusRequest(requestId))
            } catch (e: ConfirmationRequiredException) {
                // Without a ConfirmationContext in the calling coroutine, the demand becomes an
                // ApiResponseException carrying the server's error code and message.
                val handler = coroutineContext[ConfirmationContext]?.handler
                    ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
                handler.requestConfirmation(e.pendingRequest)

                // Each WAITING poll sleeps 500 ms, so a user who never acts holds the call for up
                // to 1800 × 500 ms = 900 s before the original exception is rethrown.
                repeat(1800) {
                    when (handler.status) {
                        ConfirmationStatus.WAITING -> delay(500L)
                        ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                        ConfirmationStatus.INPUTTED -> {
                            val api = confirmationApi()
                            // INPUTTED requires both the code and the trust choice to be set, and
                            // a null in either fails the call.
                            val code = handler.confirmCode ?: throw IllegalStateException()
                            val trustDevice = handler.trusted ?: throw IllegalStateException()
                            e.request.headers["confirm-code"] = code
                            // The header holds the negated trust flag as text, so a trusted device
                            // sends "false" and an untrusted one sends "true".
                            e.request.headers["Cache-Control"] = (!trustDevice).toString()
                            // A missing original body is resent as an empty JSON object.
                            val body = (e.request.body ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter(StatusResponse::class.java)
                            api.confirm(code, e.request.url)
                            // Repeat the original request with the confirmation headers
                            val response = api.resend(
                                e.request.url,
                                e.pendingRequest.operationId,
                                body,
                                e.request.headers,
                            )
                            return adapter.fromJson(response.string() ?: "{}")
                                ?: throw IllegalStateException()
                        }
                        // The handler has already retried the request and holds the raw JSON
                        // reply, so that reply is parsed without calling the server again.
                        ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                            val json = handler.retryResponse
                            val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter(StatusResponse::class.java)
                            return adapter.fromJson(json ?: "{}") ?: throw IllegalStateException()
                        }
                        ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                        ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                throw e
            }
        }

        val status = run {
            // return@run leaves the block with the first successful status, and only the three
            // caught exception types lead to the wait.
            repeat(maxTries - 1) {
                try {
                    return@run requestStatus()
                } catch (e: ConfirmationRequiredException) {
                    // ignore single failures, continue
                } catch (e: SocketTimeoutException) {
                    // ignore single failures, continue
                } catch (e: ApiException4) {
                    // ignore single failures, continue
                }

                delay(delayMs)
                // The wait doubles each round up to the 10,000 ms cap, for example 2,000, 4,000,
                // 8,000, then 10,000 ms.
                delayMs = (delayMs * factor).toLong().coerceAtMost(maxDelayMs)
            }
            requestStatus()
        }

        // Only a done status triggers syncEntries, and any other status returns without further
        // work.
        if (status.isDone) {
            syncEntries()
        }
    }

}
