/*
 * Sends a story like to the server, tries once more after a pause, and records the new count in
 * the local store. The store's likes are also exposed as a flow, and callers can wait for a stored
 * result. When the server demands confirmation, sendLike gives the request to a handler taken from
 * the coroutine context and polls its status. It then either replays the request with the entered
 * code or uses the outcome the handler already holds. Only a successful response reaches
 * configStore.updateLikes.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class CacheManager(
    private val useCase: StoryApi,
    private val configStore: BaseStoryDao,
    apiClient: ConfirmationApi
) : BaseRepository(apiClient), ConfirmationPoller {

    private var counter = 1

    private val analyticsTracker = MutableStateFlow(false)

    /**
     * The map returns each list unchanged, so collectors see exactly what the store emits.
     */
    override fun observeState(): Flow<List<StoryLike>> = configStore.observeAll().map { likes -> likes }

    /**
     * Delegates to the store, so the result is null whenever awaitResult yields null.
     */
    override suspend fun waitFor(likeId: Long): StoryLike? =
        configStore.awaitResult(likeId)

    override suspend fun sendLike(likeId: Long): StoryLikeResponse {
        // With attempts 0 and 1 the only pause is 2,000 ms after attempt 0; doubling gives 4,000
        // ms, and the cap of 10,000 ms limits any later growth.
        val initialDelay = 2_000L
        val maxDelay = 10_000L
        val multiplier = 2.0

        var delayTime = initialDelay
        var lastException: Throwable? = null

        val attempts = 0 until 2
        val response = run retry@{
            for (i in attempts) {
                // Only ApiException4 and SocketTimeoutException lead to another attempt; any
                // other failure ends the call at once.
                try {
                    return@retry try {
                        useCase.likeStory(DelayRequest(likeId))
                    } catch (e: ConfirmationRequiredException) {
                        // The request needs a confirmation: wait for the user's answer and repeat it
                        val session = coroutineContext[ConfirmationContext]?.handler
                            ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
                        session.requestConfirmation(e.request)
                        // Polls at most 1800 times; with 500 ms waits that bounds the wait at
                        // about 900 seconds, after which the loop ends and the original
                        // confirmation exception is rethrown.
                        repeat(1800) {
                            when (session.status) {
                                ConfirmationStatus.WAITING -> sleepK(delayMs = 500)
                                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                                ConfirmationStatus.INPUTTED -> {
                                    val client = confirmationApi()
                                    val code = session.confirmCode ?: throw IllegalStateException()
                                    val cached = session.trusted ?: throw IllegalStateException()
                                    e.request.headers["confirm-code"] = code
                                    // Cache-Control carries the opposite of trusted: trusted true
                                    // is sent as "false".
                                    e.request.headers["Cache-Control"] = (!cached).toString()
                                    // A request without a body is posted as an empty JSON object.
                                    val body = (e.request.body ?: "{}")
                                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                    val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                        .adapter(StoryLikeResponse::class.java)
                                    // The code is confirmed before the request is replayed with
                                    // it, and the reply is parsed with the BigDecimal-aware
                                    // adapter; a null parse result becomes IllegalStateException.
                                    client.confirm(code, e.request.url)
                                    val responseBody = client.post(
                                        e.request.url,
                                        e.request.requestId,
                                        body,
                                        e.request.headers
                                    )
                                    return@retry adapter.fromJson(responseBody.string() ?: "{}")
                                        ?: throw IllegalStateException()
                                }
                                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                    // The handler already holds the reply from its own retry, so
                                    // its JSON is parsed without sending another request.
                                    val json = session.successBody()
                                    return@retry Moshi.Builder().add(BigDecimalAdapter()).build()
                                        .adapter(StoryLikeResponse::class.java)
                                        .fromJson(json ?: "{}")
                                        ?: throw IllegalStateException()
                                }
                                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.retryError!!)
                                // A plain IOException is not caught by the retry handlers below,
                                // so this timeout ends sendLike without a second attempt.
                                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                            }
                        }
                        throw e
                    }
                } catch (e: ApiException4) {
                    lastException = e
                } catch (e: SocketTimeoutException) {
                    lastException = e
                }

                // Pauses only between attempts, never after the last one.
                if (i < attempts.last) {
                    sleepK(delayMs = delayTime)
                    delayTime =
                        (delayTime * multiplier).toLong().coerceAtMost(maxDelay)
                }
            }

            // Reached only when both attempts failed with a retried exception; the later one is
            // rethrown.
            throw lastException
                ?: IllegalStateException()
        }

        // Runs only after a response was obtained, so a failed call leaves the store unchanged.
        configStore.updateLikes(likeId, 1, response.likesCount)
        return response
    }

    companion object
}
