/*
 * Sends a like for a post through the payment service and stores the returned like count in the
 * local data source. On an ApiException4 or a socket timeout, likePost waits and makes one more
 * attempt. When the service asks for confirmation, requestLike finds a handler in the coroutine
 * context, starts the confirmation, then follows the handler's status: it resends the request with
 * the entered code, uses a stored retry result, or throws. The result flow the base type asks for
 * is the injected securityLogger.
 */
package uz.myid.android.sdk


import uz.click.evo.data.remote.servicies.PaymentService

import com.squareup.moshi.Moshi
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class CacheManager(
    val baseClient: PaymentService,
    val localDataSource: StoryLocalDataSource,
    val securityLogger: ResultFlow
) : BaseRepository(), CardManager {

    companion object

    override suspend fun likePost(postId: Long): StoryLikeResponse {
        // One retry after a network error, with a growing delay; errors of the last attempt propagate.
        val response = run retry@{
            // The first wait is 2000 ms; doubling with a 10000 ms cap would give 4000 ms next.
            var currentDelay = 2000L
            repeat(1) {
                try {
                    // A success leaves the whole run block at once, so the final attempt below is
                    // skipped.
                    return@retry requestLike(postId)
                } catch (e: ApiException4) {
                    // retried after the delay below
                } catch (e: SocketTimeoutException) {
                    // retried after the delay below
                }
                delay(currentDelay)
                currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
            }
            // Reached only after the first attempt failed with one of the two caught exceptions;
            // anything thrown here reaches the caller.
            requestLike(postId)
        }
        // Runs only after a successful response, so the cache holds the server's likesCount.
        localDataSource.updateLikes(postId, 0, response.likesCount)
        return response
    }

    private suspend fun requestLike(postId: Long): StoryLikeResponse {
        try {
            // Only ConfirmationRequiredException is handled here; other errors go back to
            // likePost.
            return baseClient.likeStory(DelayRequest(postId))
        } catch (e: ConfirmationRequiredException) {
            // Without a confirmation handler in the coroutine context, the confirmation error
            // becomes an ApiResponseException with its code and message.
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
            handler.requestConfirmation(e.request)
            // Polls the confirmation state every 500 ms, at most 1800 times.
            repeat(1800) {
                when (handler.status) {
                    // 1800 polls of 500 ms allow up to 900 seconds of waiting.
                    ConfirmationStatus.WAITING -> delay(500L)
                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val api = confirmationApi()
                        // Once the status is INPUTTED, both the code and the cache flag must be
                        // set, or IllegalStateException is thrown.
                        val code = handler.confirmCode ?: throw IllegalStateException()
                        val cacheEnabled = handler.cacheEnabled() ?: throw IllegalStateException()
                        e.request.headers["confirm-code"] = code
                        // The header holds the inverse of the flag, so true is sent as "false".
                        e.request.headers["Cache-Control"] = (!cacheEnabled).toString()
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(StoryLikeResponse::class.java)
                        // The code is sent first, then the original request is resent with the
                        // changed headers and body.
                        api.sendConfirmCode(code, e.request.url)
                        val responseBody = api.resend(
                            e.request.url,
                            e.request.requestId,
                            body,
                            e.request.headers
                        )
                        return adapter.fromJson(responseBody.string() ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        // Uses the JSON the handler already holds instead of making a new request.
                        val json = handler.retryResponse
                        return Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(StoryLikeResponse::class.java)
                            .fromJson(json ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            // Reached only if the status stayed WAITING for every poll.
            throw e
        }
    }

    override fun createResultFlow(): ResultFlow {
        return securityLogger
    }
}
