/*
 * Fetches a list of entities through confirmUseCase, retrying once after a connection failure and
 * handling a server request for confirmation along the way. When fetch() throws
 * ConfirmationRequiredException, the request goes to a confirmation handler taken from the
 * coroutine context. Its status is then polled until a code is entered, a retry result arrives, or
 * the attempt fails or is cancelled. With a code, the request is re-sent with extra headers and
 * the reply is decoded into a ListResponse. Either way, each item of the response is mapped to an
 * entity before returning.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class ConfirmRepository(
    private val confirmUseCase: RetryExecutor2,
    private val connectivity: FeatureFlagsChecker,
    private val storage: ConfirmStorage,
    private val mapper: ConfirmMapper,
    private val favoritesCache: ItemCache,
    private val itemsCache: ItemCache,
    private val codeState: MutableStateFlow<Any?>,
    private val confirmState: MutableStateFlow<Any?>
) : BaseRepository(), ConfirmApi2 {

    private var cachedFavorites: List<Any?> = emptyList()

    private var currentItems: List<Any?> = emptyList()

    private var isDirty = false

    private var syncJob: Job? = null

    suspend fun fetchEntities(): List<Any?> {
        // One retry on connection errors, with exponential back-off between attempts
        var currentDelay = 2000L
        var attempt = 0
        while (true) {
            // Holds the decoded response, or null when a failure was caught and a retry should
            // follow.
            val response = try {
                try {
                    confirmUseCase.fetch()
                } catch (e: ConfirmationRequiredException) {
                    // Without a ConfirmContextElement in the calling coroutine, the confirmation
                    // request surfaces as an ApiResponseException carrying its code and description.
                    val session = coroutineContext[ConfirmationContext]?.handler
                        ?: throw ApiResponseException(ErrorInfo2(e.code, e.description))
                    // Asks the handler to collect a code for this request; the loop below only
                    // reads session.status.
                    session.requestConfirmation(e.request)
                    run polling@{
                        // Polls the confirmation state every 500 ms, 1800 times at most
                        repeat(1800) {
                            // Each WAITING pass sleeps 500 ms, so the wait tops out near 900 s
                            // (1800 × 500 ms); every other listed status ends polling by returning
                            // or throwing.
                            when (session.status) {
                                ConfirmationStatus.WAITING -> delay(500L)
                                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                                ConfirmationStatus.INPUTTED -> {
                                    val service = api()
                                    val code = session.confirmCode ?: throw IllegalStateException()
                                    val skipCache = session.skipCache ?: throw IllegalStateException()
                                    e.request.headers.put("confirm-code", code)
                                    // The header carries the inverse of skipCache as text, so
                                    // skipCache = true sends "false".
                                    e.request.headers.put("Cache-Control", (!skipCache).toString())
                                    // A missing body is sent as an empty JSON object.
                                    val body = (e.request.body ?: "{}")
                                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                    val converter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                        .adapter(ListResponse::class.java)
                                    // The code is submitted through confirm() before the original
                                    // request is re-sent with send().
                                    service.confirm(code, e.request.url)
                                    val responseBody = service.send(
                                        e.request.url,
                                        e.request.requestId,
                                        body,
                                        e.request.headers
                                    )
                                    // A null body string is parsed as "{}"; only JSON that decodes
                                    // to null raises IllegalStateException.
                                    return@polling converter.fromJson(responseBody.string() ?: "{}")
                                        ?: throw IllegalStateException()
                                }
                                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                    // The handler already holds the JSON reply of the retried
                                    // request, so it is decoded the same way without calling the
                                    // service.
                                    val json = session.retryResponse
                                    return@polling Moshi.Builder().add(BigDecimalAdapter()).build()
                                        .adapter(ListResponse::class.java)
                                        .fromJson(json ?: "{}")
                                        ?: throw IllegalStateException()
                                }
                                // retryError is asserted non-null for this status.
                                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.retryError!!)
                                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                            }
                        }
                        // Reached only when all 1800 polls saw WAITING; the original
                        // ConfirmationRequiredException is rethrown.
                        throw e
                    }
                }
            } catch (e: ApiException4) {
                // Only the first ApiException4 or SocketTimeoutException is retried, so
                // fetch() runs at most twice. This also covers failures from service.send during
                // confirmation, which restart the whole fetch.
                if (attempt >= 1) throw e
                null
            } catch (e: SocketTimeoutException) {
                if (attempt >= 1) throw e
                null
            }
            // A null response means the first failure was caught, so control falls through to the
            // wait and the next attempt.
            if (response != null) {
                // Each response item is converted with the current apiKey().
                return response.data.map { item ->
                    EntityMapper2.toEntity(item, apiKey(), "")
                }
            }
            delay(currentDelay)
            // Doubles the wait up to a cap of 10000 ms, so 2000 becomes 4000, then 8000, then
            // 10000.
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
            attempt++
        }
    }
}
