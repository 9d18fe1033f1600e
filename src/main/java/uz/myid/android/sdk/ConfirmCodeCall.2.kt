/*
 * Resolves a deeplink for a method, an optional destination and joined URL parts, with one retry
 * on timeouts and ApiException4 and a confirmation-code branch. invoke calls loadDeeplink, which
 * catches ConfirmationRequiredException and hands off to awaitConfirmation. That function takes a
 * handler from the coroutine context, polls its status, and then repeats the pending request with
 * the entered code, decodes a body the session already holds, or throws. The pending request's
 * headers are changed in place before it is repeated.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

// Requests a deeplink. When the server asks for a confirmation code, the session from the
// coroutine context collects it and the pending request is repeated with it.
// Network failures are retried once after a delay before the last attempt.
class ConfirmCodeCall(
    private val client: HomeApi,
    private val api: PlacesMapper,
    private val scope: SettingsStore
) : BaseRepository(), DeeplinkResolver {

    override suspend operator fun invoke(
        methodId: Long,
        destinationId: Long?,
        innerTransferUrlPart: List<String>
    ): String? {
        // The token is read once, before any attempt, and both calls reuse it.
        val token = firstValue(scope.token())
        val times = 2
        var currentDelay = 2000L
        var response: DeeplinkResponse? = null
        var attempt = 0
        // With times = 2 the loop body runs only once, so at most one 2000 ms wait comes before
        // the final call.
        while (attempt < times - 1) {
            try {
                response = loadDeeplink(methodId, destinationId, innerTransferUrlPart, token)
                // Exceptions other than the two caught below leave invoke at once, without a
                // retry.
                break
            } catch (e: ApiException4) {
                // retried after the delay
            } catch (e: SocketTimeoutException) {
                // retried after the delay
            }
            delayMillis(currentDelay)
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
            attempt++
        }

        // This last call is outside any try, so its failures reach the caller.
        val result = response ?: loadDeeplink(methodId, destinationId, innerTransferUrlPart, token)
        // A null or blank deeplink both yield null.
        return result.deeplink?.takeIf { it.isNotBlank() }
    }

    private suspend fun loadDeeplink(
        methodId: Long,
        destinationId: Long?,
        innerTransferUrlPart: List<String>,
        token: String
    ): DeeplinkResponse {
        return try {
            // An empty list is sent as null rather than an empty string; for example ["a", "b"]
            // becomes "a,b".
            client.requestDeeplink(
                VenuesDeeplinkRequest(
                    methodId,
                    destinationId,
                    innerTransferUrlPart.takeIf { it.isNotEmpty() }?.joinToString(",")
                ),
                token
            )
        } catch (e: ConfirmationRequiredException) {
            // The response from the confirmation flow takes the place of the original call's
            // response.
            awaitConfirmation(e)
        }
    }

    // Polls the confirmation session every 500 ms, at most 1800 times.
    private suspend fun awaitConfirmation(e: ConfirmationRequiredException): DeeplinkResponse {
        // Without a ConfirmCodeElement in the coroutine context, the server's code and message are
        // thrown as ApiResponseException.
        val session = coroutineContext[ConfirmationContext]?.handler
            ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
        // The pending request is handed to the session before polling, so the session can ask for
        // the code.
        session.requestConfirmation(e.request)

        var attempt = 0
        // Only WAITING advances the counter, so waiting is capped at 1800 × 500 ms = 900 s. Every
        // other status returns or throws on the first pass.
        while (attempt < 1800) {
            when (session.status) {
                ConfirmationStatus.WAITING -> {
                    delayMillis(500L)
                    attempt++
                }
                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                ConfirmationStatus.INPUTTED -> {
                    val confirmApi = confirmCodeApi()
                    val code = session.confirmCode ?: throw IllegalStateException()
                    val cacheFlag = session.cacheFlag() ?: throw IllegalStateException()
                    // These headers are written into the pending request's own map, so the
                    // repeated request carries them.
                    e.request.headers.put("confirm-code", code)
                    // The header holds the inverse of the flag: a cacheFlag of true sends "false".
                    e.request.headers.put("Cache-Control", (!cacheFlag).toString())
                    // A request with no body is repeated with "{}".
                    val body = (e.request.body ?: "{}")
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                        .adapter(DeeplinkResponse::class.java)
                    // The code is sent before the request is repeated, and both use the same URL.
                    confirmApi.sendCode(code, e.request.url)
                    val responseBody = confirmApi.repeatRequest(
                        e.request.url,
                        e.request.requestId,
                        body,
                        e.request.headers
                    )
                    // An empty response is parsed as "{}". A null decode result throws instead of
                    // returning.
                    return adapter.fromJson(responseBody.string() ?: "{}") ?: throw IllegalStateException()
                }
                // The session already holds a successful body from its own retry, so no request is
                // made here.
                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                    val json = session.successBody()
                    val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                        .adapter(DeeplinkResponse::class.java)
                    return adapter.fromJson(json ?: "{}") ?: throw IllegalStateException()
                }
                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.retryError!!)
                // A retry timeout reaches the caller as a plain IOException.
                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
            }
        }
        // If the session is still WAITING after 1800 polls, the original
        // ConfirmationRequiredException is thrown again.
        throw e
    }
}
