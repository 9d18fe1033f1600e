/*
 * Fetches a video story for a session, retrying on API errors and socket timeouts, and pauses for
 * user confirmation when the service asks for it. pollConfirmation runs the retry loop and calls
 * requestVideoStory for each attempt. When confirmation is required, the handler from the
 * coroutine context receives the request, and its status fields are read on every poll to decide
 * the result.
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
    val videoStoryService: VideoStoryService,
    val confirmationCache: ConfirmationCache,
    val dispatcherProvider: DispatcherProvider,
) : BaseRepository(), ConfirmationPoller {

    companion object {
        /**
         * 1,800 polls at 500 ms each wait up to about 900 seconds for the user to act.
         */
        private const val POLLING_ATTEMPTS = 1_800
        private const val POLLING_INTERVAL_MILLIS = 500L
        private const val RETRY_ATTEMPTS = 2
        private const val INITIAL_RETRY_DELAY_MILLIS = 2_000L
        private const val MAX_RETRY_DELAY_MILLIS = 10_000L
        private const val RETRY_DELAY_FACTOR = 2.0
    }

    override suspend fun pollConfirmation(
        sessionId: Long,
    ): VideoStoryResponseDto {
        var currentDelay = INITIAL_RETRY_DELAY_MILLIS
        // RETRY_ATTEMPTS is 2, so this loop runs once: one attempt with errors caught, a 2,000 ms
        // pause, then the final attempt below.
        repeat(RETRY_ATTEMPTS - 1) {
            try {
                return requestVideoStory(sessionId)
            } catch (e: ApiException4) {
                // retried after the delay below
            } catch (e: SocketTimeoutException) {
                // retried after the delay below
            }
            delay(currentDelay)
            // The delay doubles and is capped, for example 2,000 becomes 4,000, and 8,000 would
            // become 10,000 rather than 16,000.
            currentDelay = (currentDelay * RETRY_DELAY_FACTOR).toLong().coerceAtMost(MAX_RETRY_DELAY_MILLIS)
        }
        // last attempt, network failures are no longer caught
        return requestVideoStory(sessionId)
    }

    private suspend fun requestVideoStory(sessionId: Long): VideoStoryResponseDto {
        try {
            return videoStoryService.getVideoStory(VideoStoryRequest(sessionId))
        } catch (e: ConfirmationRequiredException) {
            // the request must be confirmed by the user before it is repeated
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throw ErrorResponseException(ErrorResponse(e.errorCode, e.errorMessage))
            handler.requestConfirmation(e.request)

            repeat(POLLING_ATTEMPTS) {
                when (handler.status) {
                    ConfirmationStatus.WAITING -> {
                        delay(POLLING_INTERVAL_MILLIS)
                    }
                    ConfirmationStatus.CANCELED -> {
                        throw ConfirmationCanceledException()
                    }
                    ConfirmationStatus.INPUTTED -> {
                        val api = confirmationApi()
                        // Both the code and the cache flag must be set once the status is
                        // INPUTTED; if either is missing, an IllegalStateException is thrown.
                        val code = handler.confirmCode ?: throw IllegalStateException()
                        val cacheEnabled = handler.cacheEnabled ?: throw IllegalStateException()
                        e.request.headers["confirm-code"] = code
                        // The header carries the negated flag as text, so cacheEnabled true sends
                        // "false".
                        e.request.headers["Cache-Control"] = (!cacheEnabled).toString()
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
                        val adapter = moshi.adapter(VideoStoryResponseDto::class.java)
                        // The code is sent first, then the original request is replayed with the
                        // new headers. A missing body is sent as "{}".
                        api.sendConfirmationCode(code, e.request.url)
                        val response = api.resend(e.request.url, e.request.requestId, body, e.request.headers)
                        return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        val json = handler.successResponse
                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(VideoStoryResponseDto::class.java)
                        // This state takes its response JSON from the handler instead of calling
                        // the network.
                        return adapter.fromJson(json ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> {
                        throw ErrorResponseException(handler.retryError!!)
                    }
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> {
                        throw IOException()
                    }
                }
            }
            // If the status is still WAITING after every poll, the original exception is rethrown.
            throw e
        }
    }
}
