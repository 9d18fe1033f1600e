/*
 * Confirms an access link by id: it loads the status from the API and, when the server asks for
 * extra confirmation, hands the request to a handler taken from the coroutine context and waits
 * for the handler's outcome. A code entered by the user is resent with the original request, and
 * the reply is parsed with Moshi into a StatusResponse. ApiException4 and socket timeouts get one
 * retry; other exceptions leave confirm at once.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import java.io.IOException
import java.net.SocketTimeoutException

import kotlin.coroutines.coroutineContext

import com.squareup.moshi.Moshi

import kotlinx.coroutines.delay

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import uz.click.evo.data.remote.adapter.BigDecimalAdapter

internal class AccessLinkRepository(
    private val api: AccessLinkApiService,
    private val store: AccessLinkStore,
    client: ConfirmationApi,
) : BaseRepository(client), ConfirmationService {

    override suspend fun confirm(id: Long) {
        // With times = 2, a first failure waits 2000 ms and a second failure is rethrown. A larger
        // times would give delays of 2000, 4000 and 8000 ms, then 10000 ms from the cap.
        val times = 2
        val maxDelay = 10000L
        val factor = 2.0
        var currentDelay = 2000L
        var attempt = 0

        // Network failures are retried with exponential backoff; the last attempt lets them through.
        while (true) {
            val response = try {
                try {
                    api.loadStatus(request = StatusRequest(id))
                } catch (e: ConfirmationRequiredException) {
                    // Without a handler in the coroutine context the request cannot be shown to
                    // the user, so the server's code and message become an ApiResponseException.
                    val handler = coroutineContext[ConfirmationContext]?.handler
                        ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
                    handler.requestConfirmation(e.request)

                    // Polls the handler every 500 ms until the user reacts or the limit is reached.
                    var waited = 0
                    var confirmed: StatusResponse? = null
                    while (confirmed == null) {
                        // 1800 waits of 500 ms give the user up to 900 seconds; after that the
                        // original ConfirmationRequiredException is rethrown.
                        if (waited >= 1800) {
                            throw e
                        }
                        when (handler.status) {
                            ConfirmationStatus.WAITING -> {
                                delay(500L)
                                waited++
                            }
                            ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                            ConfirmationStatus.INPUTTED -> {
                                val apiClient = confirmationApi()
                                val code = handler.confirmCode ?: throw IllegalStateException()
                                val remember = handler.trusted ?: throw IllegalStateException()
                                e.request.headers["confirm-code"] = code
                                // trusted = true sends Cache-Control "false"; a missing body is
                                // sent as an empty JSON object.
                                e.request.headers["Cache-Control"] = (!remember).toString()
                                val body = (e.request.body ?: "{}")
                                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                val moshi = Moshi.Builder().add(BigDecimalAdapter()).build()
                                val adapter = moshi.adapter(StatusResponse::class.java)
                                // The code is passed to confirm first, then the request is resent
                                // with its id, body and the changed headers.
                                apiClient.confirm(code, e.request.url)
                                val responseBody: ResponseBody = apiClient.resend(
                                    e.request.url,
                                    e.request.requestId,
                                    body,
                                    e.request.headers,
                                )
                                confirmed = adapter.fromJson(responseBody.string() ?: "{}")
                                    ?: throw IllegalStateException()
                            }
                            ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                val json = handler.retryResponse
                                confirmed = Moshi.Builder().add(BigDecimalAdapter()).build()
                                    .adapter(StatusResponse::class.java)
                                    .fromJson(json ?: "{}")
                                    ?: throw IllegalStateException()
                            }
                            ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                            // IOException is not caught by the SocketTimeoutException clause
                            // below, so this case ends confirm without a retry.
                            ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                        }
                    }
                    confirmed
                }
            } catch (e: ApiException4) {
                // attempt starts at 0, so only the second failure is rethrown; null makes the loop
                // wait and try again.
                if (attempt >= times - 1) throw e
                null
            } catch (e: SocketTimeoutException) {
                if (attempt >= times - 1) throw e
                null
            }

            if (response != null) {
                // A parsed response that is not a success is not retried: confirm returns without
                // calling onSuccess.
                if (response.isSuccess) {
                    onSuccess(id)
                }
                return
            }

            delay(currentDelay)
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
            attempt++
        }
    }

}
