/*
 * Fetches a story by id and, when the server asks for confirmation, waits on a confirmation
 * handler taken from the coroutine context before resending the request and parsing the result.
 * pollForResult wraps fetchStory with one retry, then updates the view count. runWithRetry runs
 * updateCache and counts failures in maxRetries.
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

class CacheManager(
    private val useCase: StoryApi,
    private val configStore: BaseStoryDao,
    private var maxRetries: Int,
    private val analyticsTracker: AnalyticsListener
) : ConfirmationPoller(), RetryEngine {

    /**
     * At most two fetches run; a failure of the second one propagates.
     */
    override suspend fun pollForResult(id: Long): StoryInfo {
        // Network failures are retried once, with exponential backoff
        val story = run {
            var delayMs = 2000L
            repeat(1) {
                try {
                    return@run fetchStory(id)
                } catch (err: ApiException4) {
                    // retried after the delay below
                } catch (err: SocketTimeoutException) {
                    // retried after the delay below
                }
                // The single retry waits 2000 ms.
                delay(delayMs)
                delayMs = (delayMs * 2.0).toLong().coerceAtMost(10000L)
            }
            fetchStory(id)
        }
        updateViewCount(id, story.viewCount)
        return story
    }

    private suspend fun fetchStory(id: Long): StoryInfo {
        // A successful call returns at once; only ConfirmationRequiredException is kept for the
        // confirmation flow.
        val error = try {
            return useCase.getStory(StoryRequest(id))
        } catch (err: ConfirmationRequiredException) {
            err
        }

        // Without a ConfirmationContext in the coroutine, the error's code and message are raised
        // as ApiResponseException.
        val handler = coroutineContext[ConfirmationContext]?.handler
            ?: throw ApiResponseException(ErrorInfo2(error.errorCode, error.errorMessage))

        handler.requestConfirmation(error.request)

        // Poll the confirmation handler every 500 ms
        repeat(1800) {
            when (handler.status) {
                ConfirmationStatus.WAITING -> delay(500L)
                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                ConfirmationStatus.INPUTTED -> {
                    val api = confirmationApi()
                    val code = handler.confirmCode ?: throw IllegalStateException()
                    val cacheAllowed = handler.isCacheAllowed() ?: throw IllegalStateException()
                    // The stored request is mutated in place; Cache-Control becomes "true" when
                    // caching is not allowed.
                    error.request.headers["confirm-code"] = code
                    error.request.headers["Cache-Control"] = (!cacheAllowed).toString()
                    val body = (error.request.body ?: "{}")
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    val mapper = Moshi.Builder().add(BigDecimalAdapter()).build()
                    val converter = mapper.converter(StoryInfo::class.java)
                    val url = error.request.url
                    // confirm runs before resend, which reuses the request's url, id, body and
                    // headers.
                    api.confirm(code, url)
                    val response = api.resend(
                        error.request.url,
                        error.request.requestId,
                        body,
                        error.request.headers
                    )
                    // A null parse result becomes IllegalStateException.
                    return converter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                }
                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                    val json = handler.retryResponse
                    val converter = Moshi.Builder().add(BigDecimalAdapter()).build()
                        .converter(StoryInfo::class.java)
                    return converter.fromJson(json ?: "{}") ?: throw IllegalStateException()
                }
                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
            }
        }
        // The original confirmation exception is rethrown once the polling time runs out.
        throw error
    }

    override suspend fun runWithRetry() {
        try {
            updateCache()
        } catch (err: Exception) {
            // Failures are swallowed; each one lowers maxRetries until it reaches 1.
            if (maxRetries == 1) {
                return
            }
            maxRetries--
        }
    }

    companion object
}
