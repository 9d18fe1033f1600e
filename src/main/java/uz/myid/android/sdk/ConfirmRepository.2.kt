/*
 * Fetches the favorite menu services, settling any server-demanded confirmation through a handler
 * taken from the coroutine context, and writes them to the cache; it also keeps a shared state
 * holder in step with connectivity. syncFavorites makes a guarded first attempt, waits once on API
 * or timeout errors, then makes a final attempt whose errors propagate. When the API throws
 * ConfirmationRequiredException, the local loader asks the handler for confirmation and polls its
 * status, then either replays the request with the entered code or uses the handler's retry
 * result. refreshIfOnline sets _confirmState, leaving it null when offline or when the fetch
 * fails.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.dto.menu.MenuServiceDto

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.delay

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import uz.click.evo.data.local.entity.menuV2.MenuServiceFavoriteV2Entity
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

/**
 * Repository for the favorite menu services.
 *
 * Loads them from the network, confirming the request when the server asks for it,
 * and stores them in the local cache.
 */
internal class ConfirmRepository(
    val favoritesApi: FavoritesApi,
    val cacheSource: MenuCacheSource,
    val connectivity: FeatureFlagsChecker,
    val _confirmState: MutableStateHolder
) : ConfirmApi2, BaseRepository() {

    /**
     * Loads the favorites and replaces the cached ones.
     *
     * Includes exponential backoff for timeout and connection errors.
     */
    override suspend fun syncFavorites() {
        // With times = 2 there is one guarded attempt and one final attempt, so only the first
        // 2000 ms delay is ever waited; maxDelay and later growth are not reached.
        val times = 2
        var currentDelay = 2_000L
        val maxDelay = 10_000L
        val factor = 2.0

        // Loads the favorites; a request that needs confirmation waits for the confirmation handler
        suspend fun loadFavorites(): List<*> {
            try {
                return favoritesApi.getFavorites()
            } catch (e: ConfirmationRequiredException) {
                // Without a ConfirmationContext element in the caller's coroutine context, the
                // confirmation request becomes an ApiResponseException carrying the server's code
                // and description.
                val handler = coroutineContext[ConfirmationContext]?.handler
                    ?: throw ApiResponseException(ErrorInfo2(e.code, e.description))
                handler.requestConfirmation(e.request)
                // Polls the confirmation status every 500 ms
                repeat(1800) {
                    // Only WAITING delays, so 1800 waiting polls take 900 s in total before the
                    // loop ends and the original ConfirmationRequiredException is rethrown.
                    when (handler.status) {
                        ConfirmationStatus.WAITING -> delay(500L)
                        ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                        ConfirmationStatus.INPUTTED -> {
                            val service = confirmService()
                            val code = handler.confirmCode ?: throw IllegalStateException()
                            val cacheDisabled = handler.isCacheDisabled() ?: throw IllegalStateException()
                            // The entered code and cache flag are written into the exception's own
                            // request headers, which are then passed to the replayed request.
                            e.request.headers["confirm-code"] = code
                            // A handler that reports the cache as disabled sends "false",
                            // otherwise "true".
                            e.request.headers["Cache-Control"] = (!cacheDisabled).toString()
                            // A request with no body is replayed with an empty JSON object.
                            val body = (e.request.body ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter<List<MenuServiceDto>>(
                                    Types.newParameterizedType(List::class.java, MenuServiceDto::class.java)
                                )
                            // The code is confirmed for the URL before the original request is
                            // repeated with the same request id.
                            service.confirm(code, e.request.url)
                            val response = service.repeatRequest(
                                e.request.url,
                                e.request.requestId,
                                body,
                                e.request.headers
                            )
                            // A null response string or a null parse result ends in
                            // IllegalStateException instead of an empty list.
                            return adapter.fromJson(response.string() ?: "{}")
                                ?: throw IllegalStateException()
                        }
                        ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                            // On this status the handler already holds the response JSON, so no
                            // request is sent and it is only parsed.
                            val json = handler.retryResponse
                            return Moshi.Builder().add(BigDecimalAdapter()).build()
                                .adapter<List<MenuServiceDto>>(
                                    Types.newParameterizedType(List::class.java, MenuServiceDto::class.java)
                                )
                                .fromJson(json ?: "{}")
                                ?: throw IllegalStateException()
                        }
                        ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                        // A retry timeout is reported as an IOException.
                        ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                throw e
            }
        }

        // Trace: a first ApiException4 or SocketTimeoutException waits 2000 ms and sets
        // currentDelay to 4000, then the call at the end runs unguarded; any other exception from
        // the first attempt propagates at once.
        val dtos = run {
            repeat(times - 1) {
                try {
                    return@run loadFavorites()
                } catch (e: ApiException4) {
                    // retried after the delay
                } catch (e: SocketTimeoutException) {
                    // retried after the delay
                }
                delay(currentDelay)
                currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
            }
            loadFavorites()
        }

        // Both lists follow the response order, and each favorite stores its item's id with its
        // position in the list.
        val domainItems = dtos.map { (it as MenuServiceDto).toEntity(apiKey(), "") }
        val favorites = dtos.mapIndexed { index, dto ->
            MenuServiceFavoriteV2Entity((dto as MenuServiceDto).id, index)
        }

        cacheSource.replaceFavorites(domainItems, favorites)
    }

    /**
     * Refreshes the confirmation state when online; clears it when offline or on failure.
     */
    override suspend fun refreshIfOnline() {
        // Offline, the state is cleared without any fetch.
        if (!connectivity.isOnline()) {
            _confirmState.value = null
            return
        }

        try {
            val payload = fetchEntities()
            _confirmState.value = payload
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Exception) {
            _confirmState.value = null
        }
    }

}
