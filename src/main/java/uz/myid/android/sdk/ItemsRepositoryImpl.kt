/*
 * For each id, fetches items for the start–end range, retries once after a pause on ApiException4
 * or socket timeouts, and saves the results through storage. When the call throws
 * ConfirmationRequiredException, a handler from the coroutine context is asked for confirmation
 * and then polled. Its status either yields the items, by resending the request or parsing a retry
 * response, or ends the load with an exception. Ids are handled in order, so a failure stops the
 * loop after earlier ids were already saved.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import uz.click.evo.data.remote.adapter.BigDecimalAdapter

// Loads the items for every id, retries failed calls and stores the results.
class ItemsRepositoryImpl(
    val api: ItemsApi,
    val dataSource: ItemsDataSource,
    val storage: ItemsStorage,
) : BaseRepository(), ItemsRepository {

    /**
     * Returns true only after every id was fetched and saved; an empty list returns true with no
     * calls, and failures propagate as exceptions rather than false.
     */
    override suspend fun loadItems(ids: List<String>, start: Long, end: Long): Boolean {
        for (id in ids) {
            // Reset per id; the pause before the second attempt is 2000 ms.
            var currentDelay = 2000L
            var attempt = 0
            var items: List<ItemResponse>
            // Two attempts; only the first one is retried on connection errors and timeouts.
            while (true) {
                try {
                    items = try {
                        api.fetch(ItemsRequest(id, start, end))
                    } catch (e: ConfirmationRequiredException) {
                        // The labelled block lets a status branch return its parsed list as the
                        // catch's value, which becomes items.
                        run confirm@{
                            // The confirmation handler is provided through the coroutine context.
                            val handler = coroutineContext[ConfirmationContext]?.handler
                                ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
                            handler.requestConfirmation(e.request)
                            // Polls the confirmation status every 500 ms.
                            for (i in 0 until 1800) {
                                // At most 1800 polls of 500 ms, about 15 minutes; any status other
                                // than WAITING leaves the loop at once.
                                when (handler.status) {
                                    ConfirmationStatus.WAITING -> delay(500L)
                                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                                    ConfirmationStatus.INPUTTED -> {
                                        val service = getConfirmationService()
                                        val code = handler.confirmCode ?: throw IllegalStateException()
                                        val useCache = handler.trusted ?: throw IllegalStateException()
                                        // Mutates the request held by the exception before
                                        // resending; Cache-Control gets the inverse of trusted, so
                                        // trusted true sends "false".
                                        e.request.headers["confirm-code"] = code
                                        e.request.headers["Cache-Control"] = (!useCache).toString()
                                        val body = (e.request.body ?: "{}")
                                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                            .adapter<List<ItemResponse>>(Types.newParameterizedType(List::class.java, ItemResponse::class.java))
                                        // The code is confirmed first, then the request is resent
                                        // with its url, request id, body and updated headers.
                                        service.confirm(code, e.request.url)
                                        val response = service.resend(
                                            e.request.url,
                                            e.request.requestId,
                                            body,
                                            e.request.headers,
                                        )
                                        // A null response string falls back to "{}"; a null parse
                                        // result becomes IllegalStateException.
                                        return@confirm adapter.parse(response.string() ?: "{}")
                                            ?: throw IllegalStateException()
                                    }
                                    // Parses the response the handler already holds, without
                                    // calling the service.
                                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                        val json = handler.retryResponse
                                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                            .adapter<List<ItemResponse>>(Types.newParameterizedType(List::class.java, ItemResponse::class.java))
                                        return@confirm adapter.parse(json ?: "{}")
                                            ?: throw IllegalStateException()
                                    }
                                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                                    // A plain IOException is not a SocketTimeoutException, so the
                                    // timeout retry below does not apply to it.
                                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                                }
                            }
                            // Reached only if the status stayed WAITING for all 1800 polls.
                            throw e
                        }
                    }
                    break
                } catch (e: ApiException4) {
                    // On attempt 0 execution falls through to the pause; on attempt 1 the error is
                    // rethrown.
                    if (attempt >= 1) throw e
                } catch (e: SocketTimeoutException) {
                    if (attempt >= 1) throw e
                }
                delay(currentDelay)
                // Doubles the pause, capped at 10000 ms: 2000 becomes 4000.
                currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
                attempt++
            }
            // Reached only through break, so items is assigned; each response is wrapped with its
            // id and range.
            storage.save(items.map { it.wrapFromResponse(id, start, end) }, id, start, end)
        }
        return true
    }
}
