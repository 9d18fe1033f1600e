package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

/**
 * Loads homes from [HomeApi2] and saves them to [Settings3]. When the server asks for a
 * confirmation, the request is handed to the [ConfirmationHandler] of the current coroutine
 * context and sent again once the user has confirmed it.
 */
class AccessLinkRepository(
    @JvmField val api: HomeApi2,
    @JvmField val store: Settings3,
) : BaseRepository(), ConfirmationService {

    @Suppress("UNCHECKED_CAST")
    override suspend fun awaitConfirmation(timeoutMs: Long) {
        suspend fun loadHomes(): List<Estate> {
            try {
                return api.getHomes(request = HomeListRequest(timeoutMs)).map { it.toEntity(timeoutMs) }
            } catch (e: ConfirmationRequiredException) {
                // Without a ConfirmationContext in the coroutine context, the server's error code
                // and message are surfaced as an ApiResponseException.
                val handler = currentCoroutineContext()[ConfirmationContext]?.handler()
                    ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
                handler.start(e.request)

                // Polls the confirmation state every 500 ms
                for (attempt in 0 until 1800) {
                    // Every status except WAITING leaves the function by returning or throwing.
                    // The loop therefore waits at most 1800 × 500 ms = 15 minutes before the
                    // original exception is rethrown.
                    return when (handler.status()) {
                        ConfirmationStatus.WAITING -> {
                            delay(500)
                            continue
                        }
                        ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                        ConfirmationStatus.INPUTTED -> {
                            val confirmationApi = confirmationApi()
                            // INPUTTED requires both a code and a cache choice from the handler.
                            val code = handler.code() ?: throw IllegalStateException()
                            val shouldCache = handler.shouldCache() ?: throw IllegalStateException()
                            e.request.headers["confirm-code"] = code
                            e.request.headers["Cache-Control"] = (!shouldCache).toString()
                            // A request without a body is resent as an empty JSON object.
                            val body = (e.request.body ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            val mapper = Moshi.Builder().add(BigDecimalAdapter()).build()
                            val converter = listAdapter(mapper) { api.getHomes(request = HomeListRequest(timeoutMs)) }
                            confirmationApi.confirm(code, e.request.url)
                            // Sends the original request again with the confirmation headers
                            val response = confirmationApi.resend(
                                e.request.url,
                                e.request.requestId,
                                body,
                                e.request.headers,
                            )
                            (converter.fromJson(response.string() ?: "[]")
                                ?: throw IllegalStateException()).map { it.toEntity(timeoutMs) }
                        }
                        // The handler already holds a response here, so its JSON is parsed instead
                        // of sending the request again.
                        ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                            val json = handler.responseJson()
                            (listAdapter(Moshi.Builder().add(BigDecimalAdapter()).build()) { api.getHomes(request = HomeListRequest(timeoutMs)) }
                                .fromJson(json ?: "[]") ?: throw IllegalStateException()).map { it.toEntity(timeoutMs) }
                        }
                        ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.error()!!)
                        ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                throw e
            }
        }

        var estates: List<Estate>? = null
        var delayMs = 2_000L

        // Network failures get one more try after a back-off delay
        for (attempt in 0 until 1) {
            try {
                estates = loadHomes()
                // A successful load skips the back-off delay.
                break
            } catch (e: ApiException4) {
                // retried below
            } catch (e: SocketTimeoutException) {
                // retried below
            }
            delay(delayMs)
            delayMs = (delayMs * 2.0).toLong().coerceAtMost(10_000L)
        }

        // If the first attempt failed with a network error, this second call runs after the 2 s
        // delay and its errors reach the caller. Nothing is saved unless a load succeeds.
        store.save(estates ?: loadHomes())
    }

    // Builds a list adapter for the element type returned by [call]; [call] is never invoked.
    private inline fun <reified T> listAdapter(
        mapper: Moshi,
        @Suppress("UNUSED_PARAMETER") noinline call: suspend () -> List<T>,
    ): JsonAdapter<List<T>> = mapper.adapter(Types.newParameterizedType(List::class.java, T::class.java))
}
