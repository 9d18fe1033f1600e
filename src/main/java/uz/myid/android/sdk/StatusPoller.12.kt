/*
 * Sends an operation request for a pair of ids through ApiCallExecutor and, when the server
 * demands confirmation, hands the pending request to a confirmation session from the coroutine
 * context. The session's status then decides whether the request is resent with the entered code,
 * a stored retry result is parsed, or an error is raised. The whole attempt sits inside a two-try
 * retry loop with a growing delay.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.delay

import com.squareup.moshi.Moshi

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class StatusPoller(
    val apiExecutor: ApiCallExecutor,
    val pageLoader: PageLoader,
    val sessionSync: SessionSync,
    val cards: CardSource,
    val readSession: SessionReader,
    val tokenStore: PageSource
) : BaseRepository(), MyHomeRepository {

    // Sends the request and retries it once after a connection error or a
    // timeout. When the server asks for a confirmation, the confirmation
    // session from the coroutine context is polled until it reports a result,
    // and after a code was entered the original request is sent again with it.
    override suspend fun executeWithConfirmation(firstId: Long, secondId: Long) {
        // With two attempts, a first ApiException4 or SocketTimeoutException waits 2000 ms and
        // retries, and a second one is rethrown.
        val attempts = 2
        val maxDelayMs = 10000L
        val factor = 2.0
        var delayMs = 2000L
        var attempt = 0
        while (true) {
            try {
                try {
                    // The ids go in swapped order: secondId first, then firstId.
                    apiExecutor.execute<OperationResponse>(OperationRequest(secondId, firstId))
                } catch (e: ConfirmationRequiredException) {
                    // Without a ConfirmationContext handler, the confirmation demand becomes an
                    // ApiResponseException carrying the server's error code and text.
                    val session = coroutineContext[ConfirmationContext]?.handler
                        ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorText))
                    // This must run before polling, because the loop leaves WAITING only once the
                    // session reports a result.
                    session.requestConfirmation(e.request)
                    // Polls every 500 ms while waiting, at most 1800 times
                    repeat(1800) {
                        when (session.status) {
                            ConfirmationStatus.WAITING -> delay(500L)
                            ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                            ConfirmationStatus.INPUTTED -> {
                                val api = confirmationApi()
                                val code = session.confirmCode ?: throw IllegalStateException()
                                val useCache = session.trusted ?: throw IllegalStateException()
                                e.request.headers["confirm-code"] = code
                                // Cache-Control carries the negation of trusted, so a trusted
                                // session sends "false" and any other sends "true".
                                e.request.headers["Cache-Control"] = (!useCache).toString()
                                // A request without a body is resent as an empty JSON object.
                                val body = (e.request.body ?: "{}")
                                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                val mapper = Moshi.Builder().add(BigDecimalAdapter()).build()
                                val adapter = mapper.adapter(OperationResponse::class.java)
                                // The code is confirmed first, and then the original request is
                                // resent to the same url and request id with the updated headers.
                                api.confirm(code, e.request.url)
                                val response = api.resend(e.request.url, e.request.requestId, body, e.request.headers)
                                // The parsed value is discarded, and a null parse result, such as
                                // a literal null body, ends in IllegalStateException.
                                adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                                return
                            }
                            ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                val result = session.retryResponse
                                val mapper = Moshi.Builder().add(BigDecimalAdapter()).build()
                                mapper.adapter(OperationResponse::class.java).fromJson(result ?: "{}")
                                    ?: throw IllegalStateException()
                                return
                            }
                            ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.retryError!!)
                            ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                        }
                    }
                    // After 1800 waits of 500 ms, about 15 minutes, the original confirmation
                    // exception is rethrown.
                    throw e
                }
                return
            } catch (e: ApiException4) {
                if (attempt >= attempts - 1) throw e
            } catch (e: SocketTimeoutException) {
                if (attempt >= attempts - 1) throw e
            }
            delay(delayMs)
            delayMs = (delayMs * factor).toLong().coerceAtMost(maxDelayMs)
            // The attempt counter only takes the values 0 and 1 here, so the doubled delay is
            // computed but never awaited.
            attempt++
        }
    }
}
