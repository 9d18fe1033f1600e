/*
 * Fetches user info for an access token and, when the server demands a confirmation code, runs the
 * confirmation flow in place before returning. The flow takes a session from the
 * ConfirmCodeHandler in the coroutine context, starts it with the pending request and polls its
 * state until a code is entered, the user cancels or a retry outcome arrives. An entered code is
 * sent through confirm, and then the stored request is resent with added headers. An outer loop
 * retries ApiException4 and SocketTimeoutException once after a delay.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import com.squareup.moshi.Moshi
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

/**
 * Implements FeedbackApi on top of BaseRepository, which receives apiClient.
 */
internal class ConfirmCodeRepository4(
    private val api: ConfirmRemote,
    private val store: MenuSource,
    private val lastSeenDao: LastSeenRepository,
    private val api2: ConfigProvider2,
    apiClient: ConfirmationApi,
) : BaseRepository(apiClient), FeedbackApi {

    private val logger = MutableSharedFlow<Unit>()
    private val dispatcher = logger.asSharedFlow()

    /**
     * Returns normally once the first call succeeds or a confirmation path finishes, and throws
     * otherwise.
     */
    override suspend fun fetchUserInfo(accessToken: String) {
        var delayMs = 2000L
        var attempts = 0
        // Two attempts in total; network errors before the last one are retried after a growing delay.
        while (true) {
            try {
                try {
                    api.getUserInfo(MenuRequest(accessToken))
                } catch (err: ConfirmationRequiredException) {
                    // The request needs a confirm code: hand it to the session in the coroutine context.
                    val session = coroutineContext[ConfirmCodeHandler]?.currentSession()
                        ?: throw ApiResponseException(ErrorInfo2(err.code, err.errorMessage))
                    session.start(err.pendingRequest)
                    // Poll the session state every 500 ms, at most 1800 times.
                    repeat(1800) {
                        when (session.state) {
                            ConfirmationStatus.WAITING -> delay(500L)
                            ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                            ConfirmationStatus.INPUTTED -> {
                                val client = confirmationApi()
                                val code = session.code ?: throw IllegalStateException()
                                val rememberDevice = session.rememberDevice ?: throw IllegalStateException()
                                // These headers are written into err.request.headers, and that
                                // same map is later passed to resend. With rememberDevice false,
                                // Cache-Control is set to "true".
                                err.request.headers["confirm-code"] = code
                                err.request.headers["Cache-Control"] = (!rememberDevice).toString()
                                // A request without a body is resent as an empty JSON object.
                                val body = (err.request.body ?: "{}")
                                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                    .adapter(ConfirmResponse::class.java)
                                // confirm is called before resend, so the code is submitted before
                                // the stored request is replayed.
                                client.confirm(code, err.request.url)
                                val response = client.resend(
                                    err.request.url,
                                    err.request.requestId,
                                    body,
                                    err.request.headers,
                                )
                                // The parsed ConfirmResponse is discarded, and only a null parse
                                // result fails. A null response string is read as "{}".
                                adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                                return
                            }
                            ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                // Here the session already holds the response text, so it is only
                                // parsed and not fetched again.
                                val result = session.result
                                Moshi.Builder().add(BigDecimalAdapter()).build()
                                    .adapter(ConfirmResponse::class.java)
                                    .fromJson(result ?: "{}") ?: throw IllegalStateException()
                                return
                            }
                            ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(session.error!!)
                            // A plain IOException is neither caught as SocketTimeoutException nor
                            // as ApiException4, so it is not retried.
                            ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                        }
                    }
                    // If the session stays WAITING for all polls, about 900 seconds (1800 × 500
                    // ms), the original ConfirmationRequiredException is rethrown.
                    throw err
                }
                return
            } catch (err: ApiException4) {
                // attempts is 0 on the first failure, so the first error is retried and the second
                // is rethrown.
                if (attempts >= 1) throw err
            } catch (err: SocketTimeoutException) {
                if (attempts >= 1) throw err
            }
            // On the first failure the loop waits 2000 ms, and delayMs then becomes 4000. The
            // 10000 ms cap is never reached within two attempts.
            delay(delayMs)
            delayMs = (delayMs * 2.0).toLong().coerceAtMost(10000L)
            attempts++
        }
    }

}
