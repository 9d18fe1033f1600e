/*
 * Fetches the page list for an id through the delay scheduler, saves it in the page repository
 * under the current config's key, and exposes the saved list as a stream. loadWithRetry makes the
 * requests. requestPages handles a confirmation-required error with a handler from the coroutine
 * context: it polls the handler, then either resends the original request with the entered code or
 * decodes the handler's retry response. The cache key is read from the config on every save and
 * observe, so both follow whichever config is current.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext

internal class PageLoader(
    val service: DelayScheduler,
    val cache: PageRepository,
    val config: ConfigProvider2,
    apiClient: ConfirmationApi
) : BaseRepository(apiClient), PageSource {

    override suspend fun loadWithRetry(id: Long) {
        val pages: List<*> = run {
            // repeat(2 - 1) runs once, so one caught failure costs a single 2000 ms wait before
            // the final call.
            var currentDelay = 2000L
            // Every attempt but the last one is retried after a network failure, with exponential backoff
            repeat(2 - 1){
                try {
                    return@run requestPages(id)
                }
                catch (e: ConfirmationRequiredException) {
                    // retried below
                }
                catch (e: SocketTimeoutException){
                    // retried below
                }
                delay(currentDelay)
                currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
            }
            // The final attempt sits outside the loop, so its exceptions propagate and nothing is
            // cached.
            requestPages(id)
        }
        this.cache.save(id, cacheKey(), pages)
    }

    private suspend fun requestPages(id: Long): List<*> {
        try {
            return this.service.observePages(PageRequest(id))
        }
        catch (e: ConfirmationRequiredException) {
            // Without a confirmation handler in the coroutine context, the error is reported as an
            // ApiResponseException built from its code and description.
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(e.code, e.description))
            handler.requestConfirmation(e.request)
            // Poll the confirmation state every 500 ms until it is resolved
            repeat(1800){
                when (handler.status) {
                    ConfirmationStatus.WAITING -> delay(500L)
                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val api = confirmationApi()
                        val code = handler.confirmCode ?: throw IllegalStateException()
                        val rememberChoice = handler.trusted ?: throw IllegalStateException()
                        // The headers of the original request object are changed in place before
                        // it is resent.
                        e.request.headers["confirm-code"] = code
                        // A trusted choice sends "false", otherwise "true".
                        e.request.headers["Cache-Control"] = (!rememberChoice).toString()
                        // A request without a body is resent as an empty JSON object.
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaType())
                        val codec = JsonCodec.Builder().add(BigDecimalAdapter()).build()
                        val listCodec = codec.codecFor(List::class.java)
                        // The code is confirmed first, then the original request is resent and its
                        // response decoded as a list.
                        api.confirm(code, e.request.url)
                        val response: ResponseBody =
                            api.resend(e.request.url, e.request.requestId, body, e.request.headers)
                        return listCodec.decode(response.string() ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        // The handler already holds the retried response, so it is decoded without
                        // calling the API.
                        val json = handler.retryResponse
                        return JsonCodec.Builder().add(BigDecimalAdapter()).build()
                            .codecFor(List::class.java)
                            .decode(json ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            throw e
        }
    }

    fun cacheKey() =
        this.config.current().key

    override fun observePages(id: Long) =
        this.cache.observe(id, cacheKey())
}
