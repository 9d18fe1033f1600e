/*
 * Confirms a transfer by id and passes the confirmed amount to transferExecutor.performTransfer.
 * confirmPayment retries requestWithConfirmation once after an ApiException4 or
 * SocketTimeoutException. When the API reports a ConfirmationRequiredException, the handler from
 * the coroutine context is asked for confirmation and its status is polled. An entered code is
 * sent, and the original request is replayed with extra headers through getService(); other
 * statuses either parse a stored retry response or throw.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import com.squareup.moshi.Moshi

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

class StatusPoller(
    private val transferApi: TransferApi,
    private val cacheStore: KeyValueStore,
    private val cardRepository: CardRepository,
    private val transferExecutor: TransferExecutor,
    private val errorReporter: ErrorReporter,
    private val pageSource: PageSource,
    private val scopeProvider: ScopeProvider,
    service: ConfirmService,
) : ApiRepository(service), PaymentConfirmer {

    override suspend fun confirmPayment(id: Long) {
        val request = TransferRequest(id, confirmed = false)
        // Two attempts in total; after a network failure the next attempt waits,
        // starting at 2 s and doubling up to 10 s.
        val times = 2
        var currentDelay = 2000L
        val maxDelay = 10000L
        val factor = 2.0
        // The run label lets a successful attempt return from the whole block. For example, if the
        // first call times out, the code waits 2000 ms and calls again.
        val result = run {
            repeat(times - 1) {
                try {
                    // Exception types other than the two caught below leave immediately, without a
                    // retry.
                    return@run requestWithConfirmation(request)
                } catch (e: ApiException4) {
                    // retried after the delay below
                } catch (e: SocketTimeoutException) {
                    // retried after the delay below
                }
                waitBeforeRetry(currentDelay)
                currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
            }
            // The final attempt sits outside any try, so its exception reaches the caller and
            // performTransfer is skipped.
            requestWithConfirmation(request)
        }
        transferExecutor.performTransfer(id, result.amount)
    }

    private suspend fun requestWithConfirmation(request: TransferRequest): TransferResult {
        return try {
            transferApi.confirm(request)
        } catch (e: ConfirmationRequiredException) {
            // Without a ConfirmationElement in the coroutine context, the confirmation demand
            // becomes an ApiResponseException carrying its code and message.
            val handler = coroutineContext[ConfirmationContext]?.handler
                ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
            // The handler is told which request needs confirming before its status is first read.
            handler.requestConfirmation(e.request)
            // Poll the user's answer every 500 ms, at most 1800 times.
            repeat(1800) {
                when (handler.status) {
                    ConfirmationStatus.WAITING -> waitBeforeRetry(500L)
                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val service = getService()
                        // Both the code and the trusted flag must be set once INPUTTED is
                        // reported; otherwise IllegalStateException is thrown.
                        val code = handler.confirmCode ?: throw IllegalStateException()
                        val remember = handler.trusted ?: throw IllegalStateException()
                        // These headers are written into e.request itself. Cache-Control holds the
                        // inverse of trusted, so trusted=true sends "false".
                        e.request.headers["confirm-code"] = code
                        e.request.headers["Cache-Control"] = (!remember).toString()
                        // A request without a body is replayed with an empty JSON object.
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val mapper = Moshi.Builder().add(BigDecimalAdapter()).build()
                        val adapter = mapper.adapter(TransferResult::class.java)
                        val url = e.request.url
                        // The code is submitted first, then the original request is repeated with
                        // the same URL, request id, body and headers.
                        service.sendCode(code, url)
                        val response = service.repeatRequest(
                            e.request.url,
                            e.request.requestId,
                            body,
                            e.request.headers,
                        )
                        return adapter.fromJson(response.string() ?: "{}")
                            ?: throw IllegalStateException()
                    }
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        val json = handler.retryResponse
                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter(TransferResult::class.java)
                        // A missing retry response is parsed as an empty object; a null parse
                        // result raises IllegalStateException.
                        return adapter.fromJson(json ?: "{}") ?: throw IllegalStateException()
                    }
                    // Assumes retryError is set; a null value raises NullPointerException.
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.retryError!!)
                    // A plain IOException is not a SocketTimeoutException, so confirmPayment does
                    // not retry it.
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            // Reached after 1800 WAITING polls, at least 900 s, and rethrows the original
            // confirmation demand.
            throw e
        }
    }

}
