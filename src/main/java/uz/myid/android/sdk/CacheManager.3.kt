/*
 * Loads one page of stories from the server, saves it locally, and moves on to the next page.
 * pollConfirmation fetches the page through getStoriesList. When the server asks for confirmation,
 * getStoriesList waits on a ConfirmationElement from the coroutine context and repeats the request
 * with the entered code. saveStories replaces the stored stories on the first page and appends
 * them on later ones. counter ties these steps together: each successful save moves it forward, so
 * successive calls walk the pages in order.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import com.squareup.moshi.Moshi
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class CacheManager(
    val useCase: StoryApi,
    val webSocketManager: BaseStoryDao
) : BaseRepository(), StoryRepository {

    /**
     * Page number sent with each request. It starts at START_INDEX and grows by one only after a
     * page is saved, so a failed fetch asks for the same page again.
     */
    var counter = 1

    /**
     * Keeps the last emitted value (replay of 1) for collectors that subscribe late.
     */
    val resultFlow = MutableSharedFlow<Any?>(1)

    companion object {
        private const val LIMIT = 5
        private const val START_INDEX = 1
        private const val RETRY_TIMES = 2
        private const val INITIAL_DELAY = 2000L
        private const val MAX_DELAY = 10000L
        private const val DELAY_FACTOR = 2.0
        private const val POLL_ATTEMPTS = 1800
        private const val POLL_INTERVAL = 500L
    }

    suspend fun pollConfirmation() {
        // Every attempt but the last is retried on network failures with a growing delay
        var currentDelay = INITIAL_DELAY
        var data: List<*>? = null
        for (attempt in 0 until RETRY_TIMES - 1) {
            try {
                data = getStoriesList()
                break
            } catch (e: RetryableException) {
            } catch (e: SocketTimeoutException) {
            }
            delay(currentDelay)
            currentDelay = (currentDelay * DELAY_FACTOR).toLong().coerceAtMost(MAX_DELAY)
        }
        val stories = data ?: getStoriesList()
        // A page holding other than LIMIT (5) stories emits true, and the page is still saved.
        if (stories.size != LIMIT) {
            createResultFlow().emit(true)
        }
        saveStories(stories)
    }

    private suspend fun getStoriesList(): List<*> {
        try {
            return useCase.getStories(StoryListRequest(counter, LIMIT))
        } catch (e: ConfirmationRequiredException) {
            // Without a ConfirmationElement in the coroutine context, the server's code and
            // message come back as ApiResponseException.
            val confirmation = coroutineContext[ConfirmationElement.Key]?.getConfirmation()
                ?: throw ApiResponseException(ErrorInfo2(e.code, e.errorMessage))
            confirmation.start(e.request)
            // Waits for the user to answer the confirmation, then repeats the request
            repeat(POLL_ATTEMPTS) {
                when (confirmation.status()) {
                    ConfirmationStatus.WAITING -> delay(POLL_INTERVAL)
                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val confirmationApi = confirmationApi()
                        val code = confirmation.code() ?: throw IllegalStateException()
                        val useCache = confirmation.useCache() ?: throw IllegalStateException()
                        e.request.headers["confirm-code"] = code
                        // The header holds the negation of useCache, so useCache true sends
                        // "false".
                        e.request.headers["Cache-Control"] = (!useCache).toString()
                        // A request without a body is resent as an empty JSON object.
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
                        val adapter = moshi.adapter(List::class.java)
                        val url = e.request.url
                        // The code is confirmed first. Then the original request is resent with
                        // the added headers, and its response is parsed as the story list.
                        confirmationApi.confirm(code, url)
                        val response = confirmationApi.resend(
                            e.request.url,
                            e.request.requestId,
                            body,
                            e.request.headers
                        )
                        return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                    }
                    // Here the confirmation already holds the response body, so it is parsed
                    // without sending another request.
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        val json = confirmation.responseBody()
                        return Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(List::class.java)
                            .fromJson(json ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(confirmation.error()!!)
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            throw e
        }
    }

    private suspend fun saveStories(data: List<*>) {
        val stories = data.map { (it as StoryResponse).wrapFromResponse() }
        // Page 1 replaces what is stored, and later pages are appended.
        when (counter == START_INDEX) {
            true -> {
                webSocketManager.replaceStories(stories)
            }
            else -> {
                webSocketManager.addStories(stories)
            }
        }
        counter++
    }
}
