/*
 * Sends a confirmation request and, when the server demands confirmation, uses a session taken
 * from the coroutine context. It polls that session's status, and once the user has entered a code
 * it resends the stored request with that code. Some failures of the whole call are retried once
 * after a pause. By the time the status reads INPUTTED, the session must already hold both the
 * code and the trust flag.
 */
package uz.myid.android.sdk


import uz.click.sdui.health_monitoring.sender.RetryPolicy

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class ConfirmationApiClient(
    private val client: ConfirmationApi,
    private val configProvider: ConfigProvider
) : BaseRepository(), ConfirmationClient {

    override suspend fun requestConfirmation(delayMs: Long, timeoutMs: Long): ConfirmationResponse {
        // One request id is drawn before the loop, so a retried attempt reuses the same id.
        val requestId = RequestIdGenerator.next()
        var attempt = 0
        // Trace: attempt 0 fails, attempt becomes 1, the loop waits 2000 ms, and the delay grows
        // to 4000 ms. A failure on attempt 1 is rethrown, so that 4000 ms wait is never used.
        var currentDelayMs = 2000L

        // Two attempts in total; network errors and timeouts back off exponentially, capped at 10 s.
        while (true) {
            try {
                try {
                    return client.requestConfirmation(ConfirmationRequest(delayMs, timeoutMs), requestId)
                } catch (required: ConfirmationRequiredException) {
                    // Without a confirmation session in the coroutine context, the requirement
                    // becomes an ConfirmationRequiredException carrying its code and message.
                    val session = coroutineContext[ConfirmationContext]?.handler
                        ?: throw ConfirmationRequiredException(ErrorInfo(required.errorCode, required.errorMessage))
                    session.requestConfirmation(required.request)

                    // Poll the confirmation status every 500 ms.
                    repeat(1800) {
                        // Only WAITING loops again, and every other status returns or throws, so
                        // the 1800 rounds bound the wait at about 900 s.
                        when (session.status) {
                            ConfirmationStatus.WAITING -> DelayUtils.delay(500L)
                            ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                            ConfirmationStatus.INPUTTED -> {
                                val api = confirmationApi()
                                val code = session.confirmCode ?: throw IllegalStateException()
                                val useCache = session.trusted ?: throw IllegalStateException()
                                required.request.headers["confirm-code"] = code
                                // Cache-Control carries the negated trust flag: a trusted session
                                // sends "false" and an untrusted one sends "true".
                                required.request.headers["Cache-Control"] = (!useCache).toString()
                                // A missing body is sent as an empty JSON object.
                                val body = (required.request.body ?: "{}")
                                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                val moshi = vaf.a().a(BigDecimalAdapter()).c()
                                val adapter = moshi.c(ConfirmationResponse::class.java)
                                // confirm is called before resend, and both calls use the stored
                                // request URL.
                                api.confirm(code, required.request.url)
                                val response = api.resend(
                                    required.request.url,
                                    required.request.requestId,
                                    body,
                                    required.request.headers
                                )
                                return adapter.b(response.string() ?: "{}") ?: throw IllegalStateException()
                            }
                            ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                val json = session.retryResponse
                                val adapter = vaf.a().a(BigDecimalAdapter()).c()
                                    .c(ConfirmationResponse::class.java)
                                return adapter.b(json ?: "{}") ?: throw IllegalStateException()
                            }
                            ConfirmationStatus.WRONG_RETRY_ERROR -> throw ConfirmationRequiredException(session.retryError!!)
                            // A plain IOException matches neither retry catch below, so it ends
                            // the call without another attempt.
                            ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                        }
                    }
                    // This line is reached only after every poll saw WAITING, and it rethrows the
                    // original exception unchanged.
                    throw required
                }
            } catch (exception: ApiException4) {
                // Only the first failure of these two kinds is retried.
                if (attempt >= 1) throw exception
            } catch (exception: SocketTimeoutException) {
                if (attempt >= 1) throw exception
            }
            attempt += 1
            DelayUtils.delay(currentDelayMs)
            currentDelayMs = (currentDelayMs * 2.0).toLong().coerceAtMost(10000L)
        }
    }

    /**
     * The policy is loaded from configProvider again on every read, and nothing here caches it.
     */
    override val retryPolicy: RetryPolicy
        get() = configProvider.load()

}
