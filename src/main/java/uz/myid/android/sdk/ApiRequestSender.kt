/*
 * Gets a result for a token from FavoritesApi and, when the server demands confirmation, finishes
 * it through a handler carried in the coroutine context. fetchResult wraps requestResult in one
 * guarded retry. requestResult then polls the handler's status and either replays the original
 * request with the entered code or uses the handler's retry outcome. saveToken and items pass
 * straight through to the cache holder.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import com.squareup.moshi.Moshi

import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext

// Requests the result for a token. Network failures are retried with a growing delay,
// and when the server asks for a confirmation the confirmation flow is polled until it
// reaches a final state.
class ApiRequestSender(
    val api: FavoritesApi,
    val cache: CoroutineScopeHolder2,
    apiClient: ConfirmationApi
) : BaseRepository(apiClient), RemoteDataSource {

    override val items: List<Any?>
        get() = cache.loadAll()

    override fun saveToken(token: String) {
        // Empty tokens are dropped, so the cache never receives one.
        if (token.isEmpty()) return
        cache.save(token)
    }

    override suspend fun fetchResult(token: String): Any? {
        var delayMs = 2000L
        val maxDelayMs = 10000L
        val factor = 2.0
        // With attempts = 2 the loop runs once: one guarded try, a 2000 ms pause, then a final
        // call whose exceptions propagate. delayMs would double to 4000 ms, capped at 10000 ms.
        val attempts = 2

        // Every attempt but the last swallows network failures and backs off before retrying.
        repeat(attempts - 1) {
            try {
                return requestResult(token).result()
            } catch (e: ApiException4) {
            } catch (e: SocketTimeoutException) {
            }
            delay(delayMs)
            delayMs = (delayMs * factor).toLong().coerceAtMost(maxDelayMs)
        }
        return requestResult(token).result()
    }

    private suspend fun requestResult(token: String): ResultResponse {
        try {
            return api.fetch(TokenRequest(token))
        } catch (e: ConfirmationRequiredException) {
            // The caller must install a ConfirmationContext element. Without one, the server's
            // code and message surface as an ApiResponseException.
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
            handler.requestConfirmation(e.request)

            // Poll the confirmation state every 500 ms until it settles.
            repeat(1800) {
                when (handler.status) {
                    ConfirmationStatus.WAITING -> delay(500L)
                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val client = confirmationApi()
                        val code = handler.confirmCode ?: throw IllegalStateException()
                        val cacheFlag = handler.cacheFlag() ?: throw IllegalStateException()
                        // Repeat the original request with the entered code attached.
                        e.request.headers["confirm-code"] = code
                        // The header carries the negated flag, so a cacheFlag of true sends
                        // "false".
                        e.request.headers["Cache-Control"] = (!cacheFlag).toString()
                        // A missing body is sent as an empty JSON object.
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val adapter = Moshi.Builder()
                            .add(BigDecimalAdapter()).build()
                            .adapter(ResultResponse::class.java)
                        // The code is confirmed first. The original request is then replayed with
                        // its url, request id, body and headers.
                        client.confirm(code, e.request.url)
                        val response = client.resend(
                            e.request.url,
                            e.request.requestId,
                            body,
                            e.request.headers
                        )
                        // If parsing yields null, the call ends in IllegalStateException instead
                        // of returning null.
                        return adapter.parse(response.string() ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        val json = handler.retryResponse
                        val adapter = Moshi.Builder()
                            .add(BigDecimalAdapter()).build()
                            .adapter(ResultResponse::class.java)
                        return adapter.parse(json ?: "{}") ?: throw IllegalStateException()
                    }
                    // This branch expects the handler to have set retryError before reporting
                    // WRONG_RETRY_ERROR.
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                    // A plain IOException is not among the types fetchResult catches, so a retry
                    // timeout propagates without another attempt.
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            throw e
        }
    }
}
