/*
 * Fetches a time-sync response through TimeSyncApi. syncTime makes up to two attempts, pausing
 * between them. When the server asks for user confirmation, syncWithConfirmation passes the
 * request to a handler taken from the coroutine context. It then polls that handler until the user
 * enters a code, cancels, or a retry outcome arrives. After a code is entered, the confirmation is
 * sent, the original request is sent again, and the response is parsed with Moshi.
 */
package uz.myid.android.sdk


import com.squareup.moshi.Moshi

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

internal class TimeSyncRepositoryImpl(
    val timeSyncApi: TimeSyncApi,
    apiClient: ConfirmationApi,
) : BaseRepository(apiClient), TimeSyncRepository {

    override suspend fun syncTime(time: Long): TimeSyncResponse {
        val maxAttempts = 2
        val maxDelay = 10000L
        val factor = 2.0
        // The pause starts at 2000 ms and doubles, capped at 10000 ms. With maxAttempts 2 only one
        // 2000 ms pause ever happens.
        var currentDelay = 2000L

        // Every attempt but the last one is retried after network errors and timeouts
        repeat(maxAttempts - 1) {
            try {
                return syncWithConfirmation(time)
            } catch (e: ApiException4) {
            } catch (e: SocketTimeoutException) {
            }
            DelayHelper.delay(currentDelay)
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        // The last attempt sits outside the loop so its exceptions reach the caller.
        return syncWithConfirmation(time)
    }

    private suspend fun syncWithConfirmation(time: Long): TimeSyncResponse {
        try {
            return timeSyncApi.sync(TimeSyncRequest(time))
        } catch (e: ConfirmationRequiredException) {
            // Without a handler in the context, the server's error code and message are rethrown
            // as ApiResponseException.
            val session = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
            session.requestConfirmation(e.request)

            // Polls the confirmation session at most 1800 times
            repeat(1800) {
                when (session.status) {
                    // Each wait sleeps 500 ms, so 1800 polls bound waiting to roughly 900 seconds.
                    ConfirmationStatus.WAITING -> DelayHelper.delay(500L)
                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val client = api()
                        val code = session.confirmCode ?: throw IllegalStateException()
                        val flag = session.confirmFlag() ?: throw IllegalStateException()
                        e.request.headers["confirm-code"] = code
                        // The header carries the negated flag, so a true flag sends "false".
                        e.request.headers["Cache-Control"] = (!flag).toString()
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val mapper = Moshi.Builder().add(BigDecimalAdapter()).build()
                        val adapter = mapper.adapter(TimeSyncResponse::class.java)
                        // The confirmation is sent before the original request, with its requestId
                        // and updated headers, is resent.
                        client.confirm(code, e.request.url)
                        val response = client.resend(
                            e.request.url,
                            e.request.requestId,
                            body,
                            e.request.headers,
                        )
                        return adapter.parse(response.string() ?: "{}") ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        // A body supplied by the session is parsed directly, with no resend.
                        val json = session.successBody()
                        return Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(TimeSyncResponse::class.java)
                            .parse(json ?: "{}")
                            ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.retryError!!)
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            // If polling runs out, the original confirmation exception is rethrown.
            throw e
        }
    }
}
