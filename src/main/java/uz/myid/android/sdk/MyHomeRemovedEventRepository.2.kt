/*
 * Fetches a link from the home API, retrying network failures with a growing delay. When the
 * server demands confirmation, it waits for the user's code through a handler taken from the
 * coroutine context and replays the request. The resulting link is saved through `clock` before it
 * is returned, and a second method looks up a home by id through `sessionStore`.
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

class MyHomeRemovedEventRepository(
    val apiClient: HomeApi2,
    val sessionStore: MyHomeRepository,
    val cacheStore: MyHomeAccountRepository,
    val clock: PreferenceStore3,
    val tokenStore: PageSource,
    val logger: md6
) : BaseRepository(), HomeDao2 {

    /**
     * With times = 2 there is one retried attempt and then a final one. Only the first 2000 ms
     * delay is used; later delays would double up to 10000 ms.
     */
    override suspend fun pollForLink(): String? {
        val times = 2
        val maxDelay = 10000L
        val factor = 2.0
        var currentDelay = 2000L

        // Loads the link; when the server asks for a confirmation, waits for the user's input
        // through the handler in the coroutine context and replays the request with it.
        suspend fun loadLink(): LinkResponse {
            try {
                return apiClient.getHomes()
            } catch (e: ConfirmationRequiredException) {
                // Without a ConfirmationContext handler the code cannot be gathered, so the
                // server's error code and text are rethrown as an ApiResponseException.
                val handler = coroutineContext[ConfirmationContext]?.handler
                    ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorText()))
                handler.requestConfirmation(e.request)
                // Polls the confirmation state every 500 ms
                repeat(1800) {
                    when (handler.status) {
                        ConfirmationStatus.WAITING -> delay(500L)
                        ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                        ConfirmationStatus.INPUTTED -> {
                            val api = confirmationApi()
                            val code = handler.confirmCode ?: throw IllegalStateException()
                            val shouldCache = handler.shouldCache() ?: throw IllegalStateException()
                            e.request.headers["confirm-code"] = code
                            // The header holds the negation of shouldCache, so shouldCache = true
                            // sends "false".
                            e.request.headers["Cache-Control"] = (!shouldCache).toString()
                            val body = (e.request.body ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter(LinkResponse::class.java)
                            // The code is confirmed first, and the request is then replayed with
                            // the confirm-code and Cache-Control headers already set on it.
                            api.confirm(code, e.request.url)
                            val responseBody = api.resend(
                                e.request.url,
                                e.request.requestId,
                                body,
                                e.request.headers
                            )
                            return adapter.fromJson(responseBody.string() ?: "{}")
                                ?: throw IllegalStateException()
                        }
                        // Here the handler has already replayed the request; its stored JSON is
                        // parsed, with a null value read as "{}".
                        ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                            val json = handler.retryResponse
                            val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter(LinkResponse::class.java)
                            return adapter.fromJson(json ?: "{}") ?: throw IllegalStateException()
                        }
                        ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                        ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                throw e
            }
        }

        // Network failures are retried with a growing delay; the last attempt lets them through
        val response = run {
            // Only ApiException4 and SocketTimeoutException are retried. Any other exception,
            // including a cancelled confirmation, escapes at once.
            repeat(times - 1) {
                try {
                    return@run loadLink()
                } catch (e: ApiException4) {
                } catch (e: SocketTimeoutException) {
                }
                delay(currentDelay)
                currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
            }
            loadLink()
        }

        val link = response.link
        // The link is saved before it is returned, so callers that read the setting afterwards see
        // the same value.
        clock.setSettingsLink(link)
        return link
    }

    override suspend fun waitBeforeRetry(immobilizationResult: Long): HomeData? {
        return sessionStore.findHome(immobilizationResult)
    }
}
