/*
 * Loads a list of items through the host's repository, then cancels the given job, maps the list,
 * saves it to the host's item store and sends it to the producer channel. When the repository
 * signals that confirmation is required, the load instead drives a confirmation session from the
 * coroutine context. It polls the session's status until a code is entered and then resends the
 * stored request with that code, parsing the JSON reply as a list. Control flows invoke →
 * loadItems → confirmAndRepeat.
 */
package uz.myid.android.sdk


import com.squareup.moshi.Moshi
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

internal class VerifyCodeCoroutine(
    private val host: VerifyCodeHost,
    private val job: Job,
    private val producer: ProducerScope<List<*>>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        var backoffMs = 2000L
        val maxBackoffMs = 10000L
        val backoffMultiplier = 2.0
        val maxRetries = 2
        // Network failures are retried with exponential backoff; the last attempt lets them propagate.
        val list: List<*> = run {
            repeat(maxRetries - 1) {
                try {
                    return@run loadItems()
                } catch (e: ApiException4) {
                } catch (e: SocketTimeoutException) {
                }
                delay(backoffMs)
                backoffMs = (backoffMs * backoffMultiplier).toLong().coerceAtMost(maxBackoffMs)
            }
            loadItems()
        }

        // This runs only after a successful load, so an exception from the final attempt skips
        // cancelling, saving and sending.
        job.cancel()
        val mapped = host.mapItems(list)
        host.itemsStore.save(mapped)
        // The mapped list is saved even when the scope is no longer active; only the send is
        // skipped.
        if (scope.isActive) {
            producer.send(mapped)
        }
    }

    private suspend fun loadItems(): List<*> {
        return try {
            host.repository.loadItems()
        } catch (e: ConfirmationRequiredException) {
            confirmAndRepeat(e)
        }
    }

    // Asks the user for a confirmation code and polls its state until the request can be repeated.
    private suspend fun confirmAndRepeat(e: ConfirmationRequiredException): List<*> {
        // Without a ConfirmationElement in the coroutine context, the confirmation request becomes
        // an ApiResponseException carrying its code and message.
        val session = coroutineContext[ConfirmationContext]?.handler
            ?: throw ApiResponseException(ErrorInfo2(e.code, e.errorMessage))
        session.requestConfirmation(e.request)
        var attempt = 0
        // Each WAITING pass sleeps 500 ms, so 1800 passes allow about 900 seconds before the
        // original exception is rethrown; every other status returns or throws on its first pass.
        while (attempt < 1800) {
            when (session.status) {
                ConfirmationStatus.WAITING -> delay(500L)
                ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                ConfirmationStatus.INPUTTED -> {
                    val api = host.fetchApi()
                    val code = session.confirmCode ?: throw IllegalStateException()
                    val useCache = session.trusted ?: throw IllegalStateException()
                    e.request.headers["confirm-code"] = code
                    // The header holds the negation of the trusted flag, so a trusted session
                    // sends "false".
                    e.request.headers["Cache-Control"] = (!useCache).toString()
                    val body = (e.request.body ?: "{}")
                        .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    val adapter = Moshi.Builder().add(BigDecimalAdapter()).build().adapter(List::class.java)
                    // The code is submitted first, and then the stored request is executed again
                    // with its URL, id, body and amended headers.
                    api.submit(code, e.request.url)
                    val response = api.execute(e.request.url, e.request.requestId, body, e.request.headers)
                    return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                }
                ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                    val result = session.result()
                    return Moshi.Builder().add(BigDecimalAdapter()).build().adapter(List::class.java)
                        .fromJson(result ?: "{}") ?: throw IllegalStateException()
                }
                ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.retryError!!)
                ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
            }
            attempt++
        }
        throw e
    }
}
