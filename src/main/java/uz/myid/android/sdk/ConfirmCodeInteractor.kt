/*
 * Loads and caches subscription status through a polling repository, with retries and an
 * interactive confirm-code flow. When the status call signals that confirmation is needed, a
 * handler from the coroutine context is asked for a code and polled. The request is then re-sent
 * through the confirmation API and its JSON decoded. The decoded status is copied into the shared
 * receipt fields before it is returned.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.delay


import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

internal class ConfirmCodeInteractor(
    private val api: PollingRepository,
    private val client: ReceiptFields,
    uploadApi: ConfirmationApi,
    private val config: LocalizationManager
) : BaseRepository(uploadApi = uploadApi), SuspendDataSource2 {

    override suspend fun fetchByKey(key: String): Boolean {
        // The key is sent wrapped in a PromoCodeRequest, and the unwrapped reply becomes the
        // result.
        return api.submitPoll(PromoCodeRequest(key)).unwrap()
    }

    override suspend fun fetchFirst(): SubscriptionInfo2 {
        // One request; when the server asks for a confirm code, the handler from the
        // coroutine context is polled until the user answers or the attempts run out.
        val attempt: suspend () -> SubscriptionInfo2 = attempt@{
            try {
                api.fetchStatus()
            } catch (e: ConfirmationRequiredException) {
                // Without a handler in the coroutine context, the confirmation request turns into
                // an ApiResponseException carrying the server's code and message.
                val handler = coroutineContext[ConfirmationContext]?.handler
                    ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
                handler.requestConfirmation(e.request)
                // Only WAITING sleeps, so up to 1800 polls of 500 ms give the user about 900
                // seconds; every other status returns or throws at once.
                repeat(1800) {
                    when (handler.status) {
                        ConfirmationStatus.WAITING -> delay(500L)
                        ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                        ConfirmationStatus.INPUTTED -> {
                            val service = confirmationApi()
                            val code = handler.confirmCode ?: throw IllegalStateException()
                            val cacheDisabled = handler.cacheDisabled ?: throw IllegalStateException()
                            // The headers of the request carried by the exception are changed in
                            // place, so the resend below carries the code.
                            e.request.headers["confirm-code"] = code
                            // The value is inverted, so cacheDisabled false sends "true" and true
                            // sends "false".
                            e.request.headers["Cache-Control"] = (!cacheDisabled).toString()
                            // A request without a body is resent with an empty JSON object.
                            val body = (e.request.body ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            val json = JsonCodec.Builder().add(BigDecimalAdapter()).build()
                            val codec = json.codec(SubscriptionInfo2::class.java)
                            // The code is sent before the original request is resent, and the
                            // resend's answer is what gets decoded.
                            service.sendConfirmCode(code, e.request.url)
                            val response = service.resend(e.request.url, e.request.requestId, body, e.request.headers)
                            return@attempt codec.decode(response.string() ?: "{}")
                                ?: throw IllegalStateException()
                        }
                        // The retried request already has a stored response, which is decoded
                        // directly without a new call.
                        ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                            val result = handler.retryResponse
                            return@attempt JsonCodec.Builder().add(BigDecimalAdapter()).build()
                                .codec(SubscriptionInfo2::class.java)
                                .decode(result ?: "{}")
                                ?: throw IllegalStateException()
                        }
                        ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                        // A retry that timed out surfaces as an IOException.
                        ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                // Polling ran out while the handler was still waiting, so the original
                // confirmation request propagates.
                throw e
            }
        }

        val status = run {
            val maxAttempts = 2
            var currentDelay = 2000L
            // With maxAttempts 2 the loop runs once: a guarded attempt, a 2000 ms wait after an
            // ApiException4 or socket timeout, then the final attempt.
            repeat(maxAttempts - 1) {
                try {
                    return@run attempt()
                } catch (e: ApiException4) {
                    // retried after the delay below
                } catch (e: SocketTimeoutException) {
                    // retried after the delay below
                }
                delay(currentDelay)
                currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
            }
            // This last attempt is unguarded, so its failures reach the caller.
            attempt()
        }

        client.subscriptionStatus = status.subscriptionStatus
        // Expiry and renewal are written only for an active subscription; otherwise their previous
        // values stay in the client.
        if (status.subscriptionStatus) {
            client.expireDate = status.subscription?.expireDate
            client.renewal = status.subscription?.renewal ?: false
        }
        return status
    }

    /**
     * Delegates directly to the repository.
     */
    override suspend fun fetchAll() = api.fetchAll()

}
