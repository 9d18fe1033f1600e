/*
 * Fetches a confirmation status from the server and, when the server asks for confirmation, waits
 * for a user's answer before re-sending. pollVerification makes at most two calls to
 * requestWithConfirmation, which sends an ItemEntry through apiClient. When that send throws
 * ConfirmationRequiredException, a handler taken from the coroutine context is asked for
 * confirmation and then polled. Its answer decides whether the request is re-sent with extra
 * headers, a stored body is parsed, or an error is thrown.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.delay

import com.squareup.moshi.Moshi

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class StatusPoller(
    @JvmField val apiClient: DelayScheduler,
    @JvmField val sessionStore: ApiService2,
    @JvmField val cacheStore: SessionStore,
    @JvmField val tokenStore: ErrorMapper,
    @JvmField val logger: SdkScope,
    @JvmField val clock: SettingsDataStore,
) : BaseRepository(), MyHomeRepository {

    /**
     * Returns the first successful result. Any failure of the second attempt, whatever its type,
     * reaches the caller.
     */
    override suspend fun pollVerification(timeoutMs: Long): ConfirmationStatus {
        var intervalMs = 2_000L

        // One retry on network failures before the final attempt
        repeat(1) {
            try {
                return requestWithConfirmation(timeoutMs)
            } catch (e: ApiException4) {
                // retried after the delay below
            } catch (e: SocketTimeoutException) {
                // retried after the delay below
            }
            // Only ApiException4 and SocketTimeoutException reach here; any other
            // failure propagates at once. The final attempt follows after 2,000 ms.
            delay(intervalMs)
            // Doubles the wait and caps it at 10,000 ms, so 2,000 becomes 4,000.
            intervalMs = (intervalMs * 2.0).toLong().coerceAtMost(10_000L)
        }

        return requestWithConfirmation(timeoutMs)
    }

    /**
     * Returns apiClient's result directly unless the send demands confirmation.
     */
    private suspend fun requestWithConfirmation(timeoutMs: Long): ConfirmationStatus {
        try {
            val item = ItemEntry(timeoutMs)
            return apiClient.send(item)
        } catch (e: ConfirmationRequiredException) {
            // Without a confirmation handler in the coroutine context, the server's code and
            // message surface as ApiResponseException.
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
            // Confirmation must be requested before the loop, because the loop only reads the
            // status the handler keeps.
            handler.requestConfirmation(e.request)

            // Checks the user's answer every 500 ms
            repeat(1800) {
                when (handler.status) {
                    ConfirmationStatus.WAITING -> delay(500L)
                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val api = confirmationApi()
                        val code = handler.confirmCode ?: throw IllegalStateException()
                        val cacheFlag = handler.cacheFlag() ?: throw IllegalStateException()
                        // Both headers are written into the original request's header map so the
                        // resend carries them. A cacheFlag of true sends "false".
                        e.request.headers.put("confirm-code", code)
                        e.request.headers.put("Cache-Control", (!cacheFlag).toString())
                        // A null body is sent as the JSON "{}".
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(ConfirmationStatus::class.java)
                        // confirm runs before resend, and only the resend's response is parsed.
                        api.confirm(code, e.request.url)
                        val response = api.resend(
                            e.request.url,
                            e.request.requestId,
                            body,
                            e.request.headers,
                        )
                        // A null response string is parsed as "{}". A null parse result throws
                        // IllegalStateException.
                        return adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        // The handler already holds a success body, which is parsed like the
                        // resend response with no network call.
                        val json = handler.successBody()
                        return Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(ConfirmationStatus::class.java)
                            .fromJson(json ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                    // A plain IOException is not among the types pollVerification retries.
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }

            // After 1,800 WAITING reads, the original exception is rethrown.
            throw e
        }
    }
}
