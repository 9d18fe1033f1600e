/*
 * Loads a list of BarcodeInfo through PollingRepository, passes the last item's price to
 * ReceiptFields, and retries once after a 2-second pause on ApiException4 or
 * SocketTimeoutException. When loading throws ConfirmationRequiredException, a handler taken from
 * the coroutine context gets the request and is polled until a code is entered, the user cancels,
 * or a retry outcome arrives. An entered code is confirmed, the original request is resent with
 * it, and the response is parsed with Moshi. Each attempt in fetchStatus goes through
 * loadWithConfirmation, so either attempt can trigger confirmation.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

internal class ConfirmCodeInteractor(
    private val api: PollingRepository,
    private val client: ReceiptFields
) : SuspendDataSource2, BaseRepository() {

    override suspend fun fetchStatus(): List<BarcodeInfo>? {
        // Doubles after each failed attempt, capped at 10000 ms; with one repetition only the 2000
        // ms wait is ever reached.
        var currentDelay = 2000L
        // One retried attempt on connection problems, then a last attempt that lets them through
        repeat(1) {
            try {
                val list = loadWithConfirmation()
                updatePrice(list)
                return list
            } catch (e: ApiException4) {
            } catch (e: SocketTimeoutException) {
            }
            delay(currentDelay)
            currentDelay = (currentDelay * 2.0).toLong().coerceAtMost(10000L)
        }
        // Exceptions from this final attempt propagate to the caller.
        val list = loadWithConfirmation()
        updatePrice(list)
        return list
    }

    private fun updatePrice(list: List<BarcodeInfo>) {
        // An empty list leaves the price unchanged.
        if (list.isNotEmpty()) {
            client.updatePrice(list.last().price)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun loadWithConfirmation(): List<BarcodeInfo> {
        try {
            return api.loadItems() as List<BarcodeInfo>
        } catch (e: ConfirmationRequiredException) {
            // With no ConfirmCodeElement in the coroutine context, the server's code and message
            // surface as ApiResponseException.
            val handler = coroutineContext[ConfirmCodeElement.Key]?.confirmCodeHandler()
                ?: throw ApiResponseException(ErrorInfo2(e.errorCode, e.errorMessage))
            // The handler receives the pending request before its status is polled.
            handler.requestCode(e.request)
            // Poll the confirmation state every 500 ms
            repeat(1800) {
                when (handler.status()) {
                    ConfirmationStatus.WAITING -> delay(500L)
                    ConfirmationStatus.CANCELED -> throw ConfirmationCanceledException()
                    ConfirmationStatus.INPUTTED -> {
                        val confirmApi = confirmationApi()
                        val code = handler.code() ?: throw IllegalStateException()
                        val cacheFlag = handler.cacheFlag() ?: throw IllegalStateException()
                        // Headers are changed on the original request so the resend carries the
                        // code; Cache-Control gets the inverse of cacheFlag, e.g. true becomes
                        // "false".
                        e.request.headers.put("confirm-code", code)
                        e.request.headers.put("Cache-Control", (!cacheFlag).toString())
                        // A missing body is sent as an empty JSON object.
                        val body = (e.request.body ?: "{}")
                            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                        val mapper = Moshi.Builder().add(BigDecimalAdapter()).build()
                        val adapter = mapper.adapter<List<BarcodeInfo>>(
                            Types.newParameterizedType(List::class.java, BarcodeInfo::class.java)
                        )
                        // The code is confirmed before the request is resent.
                        confirmApi.confirm(code, e.request.url)
                        val response = confirmApi.resend(
                            e.request.url,
                            e.request.requestId,
                            body,
                            e.request.headers
                        )
                        // A null parse result raises IllegalStateException.
                        return (adapter.fromJson(response.string() ?: "{}")
                            ?: throw IllegalStateException()) as List<BarcodeInfo>
                    }
                    // The handler already holds the successful response body and it is parsed like
                    // a resend response.
                    ConfirmationStatus.WRONG_RETRY_SUCCESS -> {
                        val json = handler.successBody()
                        val adapter = Moshi.Builder().add(BigDecimalAdapter()).build()
                            .adapter<List<BarcodeInfo>>(Types.newParameterizedType(List::class.java, BarcodeInfo::class.java))
                        return (adapter.fromJson(json ?: "{}")
                            ?: throw IllegalStateException()) as List<BarcodeInfo>
                    }
                    ConfirmationStatus.WRONG_RETRY_ERROR -> throw ApiResponseException(handler.errorDetails())
                    // This IOException is not caught by the retry in fetchStatus.
                    ConfirmationStatus.WRONG_RETRY_TIMEOUT -> throw IOException()
                }
            }
            // Reached only if all 1800 checks return WAITING, about 900 seconds.
            throw e
        }
    }
}
