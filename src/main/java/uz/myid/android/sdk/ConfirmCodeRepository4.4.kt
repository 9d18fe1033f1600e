/*
 * Sends a token to the server and, if the server asks for a confirmation code, waits for the
 * user's answer from a handler held in the coroutine context. Once the code is given, it re-sends
 * the held request with the code through confirmCodeApi. fetchTransactions retries once after
 * failure and saves the token and logs success only after a request or confirmation succeeds.
 * sendFeedback sends a single request with no retry.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi

import uz.tbm.antifraudmobilesdk.network.model.ApiResponse

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

/**
 * fetchTransactions uses api, store and logger in that order; sendFeedback uses api alone.
 */
class ConfirmCodeRepository4(
    @JvmField val api: ConfirmApi,
    @JvmField val store: ConfirmStore,
    @JvmField val api2: ConfirmApi2,
    @JvmField val logger: ConfirmLogger,
    @JvmField val dispatcher: ConfirmDispatcher,
) : BaseRepository(), ConfirmCodeRepository {

    override suspend fun fetchTransactions(token: String) {
        // Two attempts; a lost connection or a timeout on the first one is retried after a pause
        var currentDelay = 2000L
        // Counts failed tries; the checks against 1 rethrow on the second failure.
        var attempt = 0
        retry@ while (true) {
            try {
                try {
                    api.fetchTransactions(RegionRequest(token))
                    break@retry
                } catch (e: ConfirmationRequiredException) {
                    // A caller whose coroutine has no ConfirmationContext gets the server's error
                    // code and message as an ApiResponseException instead of a prompt.
                    val handler = coroutineContext[ConfirmationContext]?.handler
                        ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
                    handler.requestConfirmation(e.request)
                    // Polls the state of the code input, every 500 ms at most 1800 times
                    for (i in 0 until 1800) {
                        when (handler.status) {
                            ConfirmationStatus.WAITING -> delay(500L)
                            ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                            ConfirmationStatus.INPUTTED -> {
                                val confirmApi = confirmCodeApi()
                                // Both the code and the trusted flag must be set before INPUTTED
                                // is reported.
                                val code = handler.confirmCode ?: throw IllegalStateException()
                                val useCache = handler.trusted ?: throw IllegalStateException()
                                e.request.headers.put("confirm-code", code)
                                // Sends the negation of trusted, so a trusted answer sends
                                // "false".
                                e.request.headers.put("Cache-Control", (!useCache).toString())
                                // A request without a body is sent as an empty JSON object.
                                val body = (e.request.body ?: "{}")
                                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                                val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                                    .adapter(ApiResponse::class.java)
                                // Passes the code for the held URL before the held request itself
                                // is re-executed.
                                confirmApi.confirm(code, e.request.url)
                                val response = confirmApi.execute(
                                    e.request.url,
                                    e.request.requestId,
                                    body,
                                    e.request.headers,
                                )
                                // The parsed value is dropped; only a null parse makes this step
                                // fail.
                                adapter.fromJson(response.string() ?: "{}") ?: throw IllegalStateException()
                                break@retry
                            }
                            ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                                // The handler has already retried, so its stored JSON is parsed
                                // instead of calling the server again.
                                val responseJson = handler.retryResponse
                                Moshi.Builder().add(BigDecimalAdapter()).build()
                                    .adapter(ApiResponse::class.java)
                                    .fromJson(responseJson ?: "{}") ?: throw IllegalStateException()
                                break@retry
                            }
                            ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                            ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                        }
                    }
                    // Reached only when the status stays WAITING through all 1800 polls, about 15
                    // minutes.
                    throw e
                }
            } catch (e: ApiException4) {
                if (attempt >= 1) throw e
            } catch (e: SocketTimeoutException) {
                if (attempt >= 1) throw e
            }
            delay(currentDelay)
            // The first pause is 2000 ms; the next value would be 4000, but a second failure is
            // rethrown before any further wait.
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
            attempt++
        }
        // Reached only through break@retry, so a thrown error skips saving and logging.
        store.save(token)
        logger.emit(true)
    }

    /**
     * Packs the three arguments, with chatId possibly null, into one request body.
     */
    override suspend fun sendFeedback(feedback: String, phoneNumber: String, chatId: Int?) {
        val request = FeedbackRequest(
            feedback,
            phoneNumber,
            chatId,
        )
        api.sendFeedback(request)
    }
}
