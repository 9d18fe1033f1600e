/*
 * Serves item entries from a local store and refreshes them from the server, including a
 * server-side confirmation step. fetchEntry calls the gateway. On ConfirmationRequiredException it
 * passes the request to a handler taken from the coroutine context, polls the handler's status,
 * and then either replays the request through the api client with the entered code or parses a
 * ready retry response. The responses are saved to cryptoStore and read back from it. observeAll
 * forwards cacheStore emissions only while pageStore.consume runs.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.dao.CardApplicationTypeDao

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class ItemSyncService(
    private val gateway: CardAplApi,
    private val pageStore: BatchConsumer,
    private val cacheStore: CardApplicationTypeDao,
    private val cryptoStore: ItemCache,
    apiClient: ConfirmationApi,
) : BaseRepository(apiClient),
    LocalDataSource2 {

    /**
     * Reads only from cryptoStore and makes no network call, so it returns whatever fetchEntry
     * last saved for this cardId, key and chatId.
     */
    override fun queryEntries(cardId: String, key: Long, chatId: Long): List<ItemEntry> =
        cryptoStore.entries(cardId, key, chatId)

    /**
     * channelFlow lets the child job send while consume runs in the same scope. The flow completes
     * once consume returns and the job is cancelled. buffer() keeps a slow collector from
     * suspending the cacheStore collection.
     */
    override fun observeAll(): Flow<List<ItemEntry>> = channelFlow {
        val job = launch {
            cacheStore.observe().collect { send(it) }
        }
        coroutineScope {
            // If consume throws, the exception cancels the whole channel flow, including the
            // collecting job.
            pageStore.consume(gateway)
            job.cancel()
        }
    }.buffer()

    override suspend fun fetchEntry(cardId: String, key: Long, chatId: Long): List<ItemEntry> {
        // Loads the entries; a confirmation asked for by the server is awaited and the request repeated
        suspend fun load(): List<*> {
            try {
                return gateway.fetchEntries(EntriesRequest(cardId, key, chatId))
            } catch (e: ConfirmationRequiredException) {
                // Without a handler in the coroutine context, the confirmation request becomes an
                // ApiResponseException with the server's code and message.
                val handler = coroutineContext[ConfirmationContext]?.handler
                    ?: throw ApiResponseException(ErrorInfo2(e.code, e.errorMessage))
                handler.requestConfirmation(e.request)
                // Polls the confirmation state every 500 ms
                repeat(1800) {
                    when (handler.status) {
                        ConfirmationStatus.WAITING -> delay(500L)
                        ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                        ConfirmationStatus.INPUTTED -> {
                            val client = api()
                            val code = handler.confirmCode ?: throw IllegalStateException()
                            val rememberDevice = handler.trusted ?: throw IllegalStateException()
                            // These writes change e.request's own header map, so the replay below
                            // carries the confirm code. If rememberDevice is true, Cache-Control
                            // is sent as "false".
                            e.request.headers["confirm-code"] = code
                            e.request.headers["Cache-Control"] = (!rememberDevice).toString()
                            // A request without a body is resent as the JSON text "{}".
                            val body = (e.request.body ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter<List<EntryResponse>>(
                                    Types.newParameterizedType(List::class.java, EntryResponse::class.java)
                                )
                            // confirm is called before execute. The replay reuses the original
                            // url, requestId and the updated headers.
                            client.confirm(code, e.request.url)
                            val response = client.execute(
                                e.request.url,
                                e.request.requestId,
                                body,
                                e.request.headers,
                            )
                            // If parsing yields null, the call fails with IllegalStateException
                            // instead of returning an empty list.
                            return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                        }
                        ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                            val json = handler.retryResponse
                            return Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter<List<EntryResponse>>(
                                    Types.newParameterizedType(List::class.java, EntryResponse::class.java)
                                )
                                .fromJson(json ?: "{}") ?: throw IllegalStateException()
                        }
                        ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                        // A plain IOException is not a SocketTimeoutException, so the retry block
                        // below lets it propagate without a second attempt.
                        ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                // Reached only after every poll saw WAITING. The rethrown exception lets the first
                // attempt below wait and try again.
                throw e
            }
        }

        // Two attempts; the first failure on the network is followed by a delay
        var currentDelay = 2000L
        val response = run {
            // One retry only: the first load, then a 2000 ms wait after ConfirmationRequiredException or
            // SocketTimeoutException, then a second load whose errors propagate. Other exceptions
            // end the call at once.
            repeat(1) {
                try {
                    return@run load()
                } catch (e: ConfirmationRequiredException) {
                    // retried after the delay
                } catch (e: SocketTimeoutException) {
                    // retried after the delay
                }
                delay(currentDelay)
                currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
            }
            load()
        }

        // load returns List<*>, so each element is cast to EntryResponse and converted with the
        // request's cardId, key and chatId.
        val entries = response.map { (it as EntryResponse).wrapFromResponse(cardId, key, chatId) }
        cryptoStore.saveEntries(entries, cardId, key, chatId)
        // The result is read back from the store, so the caller gets the stored state rather than
        // the raw response.
        return cryptoStore.entries(cardId, key, chatId)
    }
}
