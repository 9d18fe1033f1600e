/*
 * Sends record updates through the favorites API, retrying connection failures once after a pause.
 * When the server demands confirmation, it polls a handler from the coroutine context until the
 * user responds. The request is then either repeated with the confirm code, or ends with a stored
 * retry response or an error. getConfig only reads from the cache holder.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class ApiRequestSender(
    val api: FavoritesApi,
    val cache: CoroutineScopeHolder2,
) : BaseRepository(), RemoteDataSource {

    override suspend fun updateRecord(
        recordId: Long,
        params: HashMap<String, Any?>
    ): Boolean {
        val requestParams = HashMap<String, Any>()
        requestParams["service_id"] = recordId
        requestParams["parameters"] = params
        requestParams["api_version"] = 7

        // Connection failures are retried with a growing delay; the last attempt lets them through.
        val times = 2
        val maxDelay = 10000L
        val factor = 2.0
        var currentDelay = 2000L
        // With times = 2 this runs once: one attempt, a 2000 ms pause, then the final attempt at
        // the return below, whose exceptions propagate.
        repeat(times - 1) {
            try {
                return sendWithConfirmation(requestParams).success()
            } catch (e: ApiException4) {
                // retried after the delay below
            } catch (e: SocketTimeoutException) {
                // retried after the delay below
            }
            delay(currentDelay)
            // Doubling is capped at maxDelay, e.g. 2000 → 4000 → 8000 → 10000.
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        return sendWithConfirmation(requestParams).success()
    }

    // Sends the request; when the server asks for a confirmation, waits for the user's input
    // through the handler found in the coroutine context and repeats the request with it.
    private suspend fun sendWithConfirmation(requestParams: HashMap<String, Any>): ServiceResponse {
        try {
            return api.saveFavoriteDefault(requestParams)
        } catch (e: ConfirmationRequiredException) {
            // Without a ConfirmationContext element, the confirmation demand is surfaced as an
            // ApiResponseException with the server's code and message.
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
            handler.requestConfirmation(e.request)
            // Only WAITING keeps the loop going; 1800 polls at 500 ms allow about 15 minutes,
            // after which the original exception is rethrown.
            repeat(1800) {
                when (handler.status) {
                    ConfirmationStatus.WAITING -> delay(500L)
                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val client = confirmationClient()
                        val code = handler.confirmCode ?: throw IllegalStateException()
                        val cacheable = handler.isCacheable() ?: throw IllegalStateException()
                        val headers = e.request.headers
                        // Headers are written into e.request itself, so execute below sends them.
                        headers["confirm-code"] = code
                        // The flag is inverted, so a cacheable answer sends "false".
                        e.request.headers["Cache-Control"] = (!cacheable).toString()
                        // A missing body is sent as an empty JSON object.
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(ServiceResponse::class.java)
                        val url = e.request.url
                        // The code is confirmed with the client before the request is executed
                        // again.
                        client.confirm(code, url)
                        val response = client.execute(
                            e.request.url,
                            e.request.requestId,
                            body,
                            e.request.headers
                        )
                        // A null body is parsed as "{}"; a null parse result becomes
                        // IllegalStateException.
                        return adapter.fromJson(response.string() ?: "{}")
                            ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        val json = handler.retryResponse
                        return Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(ServiceResponse::class.java)
                            .fromJson(json ?: "{}")
                            ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                    // A plain IOException is not among the exceptions updateRecord retries.
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            throw e
        }
    }

    override fun getConfig() = cache.config()
}
