/*
 * Fetches the profile for the current fraud session and, if the first request fails with
 * ApiException4 or a socket timeout, waits 2 seconds and tries again. When the server demands a
 * confirm code, requestProfile passes the pending request to the handler in the coroutine context
 * and polls its status. Once the code is entered, the original request is resent with the code and
 * the reply is parsed as TafStatusResponse. Without a handler in the context, a confirm-code
 * demand ends in ApiResponseException.
 */
package uz.myid.android.sdk

import uz.click.evo.data.remote.servicies.CardService

import com.squareup.moshi.Moshi

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

// Part 5 of 8 of one long class; the other parts hold its other members.
// This part shows the fetchProfile flow: it requests the profile for the current session,
// lets the user enter a confirm code when the server asks for one, and retries once on
// connection errors or timeouts.
class ConfirmCodeRepository(
    val api: ConfirmCodeApi,
    val cardService: CardService,
    val config: ClickApiConfig,
    val fraudSession: FraudSessionProvider
) : BaseRepository(), CodeConfirmationRepository {

    override suspend fun fetchProfile(): TafStatusResponse {
        // A failed or null session fetch throws MissingSessionException before any request is
        // made.
        val sessionId = fraudSession.fetchSessionId().getOrNull() ?: throw MissingSessionException()
        var currentDelay = 2000L
        // Two attempts in total; only the first one is retried after a delay
        repeat(1) {
            try {
                return requestProfile(sessionId)
            } catch (e: ApiException4) {
            } catch (e: SocketTimeoutException) {
            }
            delay(currentDelay)
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
        }
        return requestProfile(sessionId)
    }

    private suspend fun requestProfile(sessionId: String): TafStatusResponse {
        try {
            return api.getProfile(ProfileRequest(sessionId))
        } catch (e: ConfirmationRequiredException) {
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
            handler.requestConfirmation(e.pendingRequest())
            // Polls the confirm-code status every 500 ms, at most 1800 times
            repeat(1800) {
                when (handler.status) {
                    ConfirmationStatus.WAITING -> delay(500L)
                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val service = confirmCodeService()
                        // The handler must set both confirmCode and trusted before it reports
                        // INPUTTED, or an IllegalStateException is thrown.
                        val code = handler.confirmCode ?: throw IllegalStateException()
                        val remember = handler.trusted ?: throw IllegalStateException()
                        e.request.headers.put("confirm-code", code)
                        // This header holds the inverse of trusted: if trusted is true, it sends
                        // "false".
                        e.request.headers.put("Cache-Control", (!remember).toString())
                        val jsonStr = e.request.body ?: "{}"
                        val body = jsonStr.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val mapper = Moshi.Builder().add(BigDecimalAdapter()).build()
                        val adapter = mapper.adapter(TafStatusResponse::class.java)
                        // The code is sent first; then the original request is repeated with the
                        // same url, request id and body, and headers that now carry the code.
                        service.sendCode(code, e.request.url)
                        val response = service.repeatRequest(
                            e.request.url,
                            e.request.requestId,
                            body,
                            e.request.headers
                        )
                        // A null reply is parsed as an empty JSON object; a null parse result
                        // throws.
                        val responseText = response.string() ?: "{}"
                        return adapter.fromJson(responseText) ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        // The handler already holds the reply of its own retried request, so it is
                        // parsed here with no network call.
                        val jsonText = handler.retryResponse
                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(TafStatusResponse::class.java)
                        return adapter.fromJson(jsonText ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            // Reached only if every one of the 1800 polls saw WAITING, about 15 minutes in all.
            // Every other status returns or throws earlier.
            throw e
        }
    }

}
