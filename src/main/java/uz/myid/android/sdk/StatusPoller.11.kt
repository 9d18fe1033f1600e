/*
 * Loads the homes list from the API, retrying after a backoff, and hands the mapped entities to
 * the session store. syncEntries wraps a local fetchHomes in the retry loop. When the server asks
 * for confirmation, fetchHomes relies on a handler found in the coroutine context: it asks that
 * handler to confirm and then polls its status to finish the request.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.delay

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class StatusPoller(
    val apiClient: HomeApi2,
    val sessionStore: MyHomeDao,
    val cacheStore: MyHomeAccountRepository,
    val clock: PreferenceStore3,
    val tokenStore: PageSource,
    val logger: AppLogger,
): BaseRepository(), MyHomeRepository {
/**
 * With maxRetries 2 there is one guarded attempt, then one 2000 ms wait, then a final attempt.
 * Each wait doubles the next one, capped at 10000 ms.
 */
override suspend fun syncEntries() {
        val maxRetries = 2
        val factor = 2.0
        val maxBackoff = 10_000L
        var backoff = 2000L

        // Loads the list; a request that needs confirmation is confirmed by the user and then sent again.
        suspend fun fetchHomes(): List<*> {
            try {
                return apiClient.getHomes()
            } catch (exc: ConfirmationRequiredException) {
                // Without a ConfirmationContext in the calling coroutine, the confirmation error
                // is rethrown as ApiResponseException with its code and message.
                val session = coroutineContext[ConfirmationContext]?.handler
                    ?: throw ApiResponseException(ErrorInfo2(exc.errorCode, exc.errorMessage))
                session.requestConfirmation(exc.request)
                // Polls the confirmation status every 500 ms, up to 1800 times.
                repeat(1800) {
                    // Only WAITING sleeps, so the wait can last up to 1800 × 500 ms = 900 s; every
                    // other status returns or throws at once.
                    when (session.status) {
                        ConfirmationStatus.WAITING -> delay(500L)
                        ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                        ConfirmationStatus.INPUTTED -> {
                            val api = confirmationApi()
                            val code = session.confirmCode ?: throw IllegalStateException()
                            val shouldCache = session.shouldCache() ?: throw IllegalStateException()
                            // Writes into the pending request's own headers. Cache-Control is the
                            // inverse of shouldCache, so true sends "false".
                            exc.request.headers["confirm-code"] = code
                            exc.request.headers["Cache-Control"] = (!shouldCache).toString()
                            val body = (exc.request.body ?: "{}")
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                            val engine = JsonEngine.Builder().add(BigDecimalAdapter()).build()
                            val adapter = engine.adapter(List::class.java)
                            // sendCode is called before the request is resent. Only the resend
                            // response is parsed.
                            api.sendCode(code, exc.request.url)
                            val response = api.resend(
                                exc.request.url,
                                exc.request.requestId,
                                body,
                                exc.request.headers,
                            )
                            return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                        }
                        ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                            // Uses the response the handler already holds, so no new request is
                            // made.
                            val json = session.retryResponse
                            return JsonEngine.Builder().add(BigDecimalAdapter()).build()
                                .adapter(List::class.java)
                                .fromJson(json ?: "{}") ?: throw IllegalStateException()
                        }
                        ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.retryError!!)
                        // A plain IOException is not a SocketTimeoutException, so the retry loop
                        // below does not catch it.
                        ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                    }
                }
                // Reached only if the status is still WAITING after every poll.
                throw exc
            }
        }

        val homes = run {
            repeat(maxRetries - 1) {
                try {
                    return@run fetchHomes()
                } catch (exc: ApiException4) {
                    // retried after the backoff
                } catch (exc: SocketTimeoutException) {
                    // retried after the backoff
                }
                delay(backoff)
                backoff = (backoff * factor).toLong().coerceAtMost(maxBackoff)
            }
            // The last attempt is unguarded, so its exceptions reach the caller.
            fetchHomes()
        }

        // The list position becomes each entity's index; an item that is not a HomeDto throws
        // ClassCastException.
        val entities = homes.mapIndexed { idx, data -> (data as HomeDto).toEntity(idx) }
        sessionStore.refresh(entities)
    }

}
