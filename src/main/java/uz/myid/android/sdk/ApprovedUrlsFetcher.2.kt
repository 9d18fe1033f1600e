/*
 * Fetches the list of approved web view URLs from the guest session API and passes them to a sync
 * source, one entity per URL. fetchApprovedUrls calls requestWithRetry, which makes at most two
 * attempts and waits between them only after ApiException4 or a socket timeout. Each attempt goes
 * through requestWithConfirmation. When the API demands confirmation, that method takes a handler
 * from the coroutine context and polls its status. It then either resends the request with the
 * entered code or parses a retry response as a JSON list of strings.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import com.squareup.moshi.Moshi
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.local.entity.ApprovedWebViewUrlEntity
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class ApprovedUrlsFetcher(
    val api: GuestSessionApi,
    val sessionClient: SuspendSyncSource
) : BaseRepository(), WebViewRepository {
    override suspend fun fetchApprovedUrls() {
        val urls = requestWithRetry()
        // Each URL string becomes one ApprovedWebViewUrlEntity before the whole list goes to sync.
        sessionClient.sync(urls.map(::ApprovedWebViewUrlEntity))
    }

    // One retry on network failures with a backoff delay; the last attempt lets the error through.
    private suspend fun requestWithRetry(): List<String> {
        var currentDelay = 2000L
        // repeat(1) gives a single guarded attempt; with the final call below there are two
        // attempts at most, and only the second lets exceptions escape.
        repeat(1) {
            try {
                return requestWithConfirmation()
            } catch (e: ApiException4) {
                // retried after the delay below
            } catch (e: SocketTimeoutException) {
                // retried after the delay below
            }
            delay(currentDelay)
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
        }
        return requestWithConfirmation()
    }

    // When the server asks for a confirmation, shows the confirmation dialog and polls its state.
    @Suppress("UNCHECKED_CAST")
    private suspend fun requestWithConfirmation(): List<String> {
        try {
            return api.getWebviewWhitelist()
        } catch (e: ConfirmationRequiredException) {
            // Without a ConfirmationContext handler, the confirmation demand becomes an
            // ApiResponseException carrying the server's code and message.
            val dialog = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
            dialog.requestConfirmation(e.request)
            // Polls up to 1800 times, waiting 500 ms between checks, so about 15 minutes in total;
            // if the loop runs out, the original exception is rethrown.
            repeat(1800) {
                when (dialog.status) {
                    ConfirmationStatus.WAITING -> delay(500L)
                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val confirmationApi = confirmationApi()
                        val code = dialog.confirmCode ?: throw IllegalStateException()
                        val rememberChoice = dialog.trusted ?: throw IllegalStateException()
                        e.request.headers["confirm-code"] = code
                        // The header carries the negation of the trusted flag, so a trusted choice
                        // sends "false".
                        e.request.headers["Cache-Control"] = (!rememberChoice).toString()
                        // A missing body is sent as an empty JSON object.
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
                        val adapter = moshi.adapter(List::class.java)
                        // The code is confirmed first, then the original request is resent with
                        // its URL, time, body and the headers updated above.
                        confirmationApi.confirm(code, e.request.url)
                        val response = confirmationApi.resend(
                            e.request.url,
                            e.request.requestTime,
                            body,
                            e.request.headers
                        )
                        // A null parse result becomes IllegalStateException.
                        return adapter.fromJson(response.string() ?: "{}") as List<String>?
                            ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        val json = dialog.retryResponse
                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(List::class.java)
                        return adapter.fromJson(json ?: "{}") as List<String>?
                            ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(dialog.retryError!!)
                    // A retry timeout surfaces as a plain IOException, which requestWithRetry does
                    // not catch.
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            throw e
        }
    }
}
